/*
 * Builds three Retrofit adapters once, in the constructor, and hands out the service proxies they
 * create. An unsigned JSON adapter serves the account endpoints. A signed JSON adapter, whose
 * client attaches the saved auth cookie, serves the other backend services. An XML adapter without
 * RxJava support serves the RSS feed. Callers get each proxy through a getter that throws if its
 * field is null, and no proxy is recreated after construction.
 */
package com.obdetia.android.network;

import android.content.Context;

import com.obdetia.android.RssApiServiceManager;
import com.obdetia.android.network.postvalue.SearchApiServicesManager;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Initilize Retrofit to request worker classes.
 */
public class RestClientManager {

    /**
     * Each proxy field is assigned once in the constructor and read afterwards only through its
     * getter.
     */
    private AccountsApiServiceManager mAccountsAPIs;
    private RssApiServiceManager mRssApis;
    private AccountSignedApiServiceManager mAccountsSignedAPIs;
    private SearchApiServicesManager mSearchAPIs;
    private PaymentsApiServicesManager mPaymentsAPIs;
    private CaseApiServicesManager mCaseAPIs;
    private TaskApiServicesManager mTaskAPIs;
    private CommonApiServiceManager mCommonAPIs;
    private ContactsApiServiceManager mContactsAPIs;
    private AppointmentApiServicesManager mAppointmentsAPIs;
    private AutoResponderApiServiceManager mAutoResponderAPIs;
    private LocationApiManager mLocationApis;
    private TeamApiServiceManager mTeamApis;
    /**
     * Instance fields are set before the constructor body runs, so the system property read here
     * decides the host; reassigning either field later does not change adapters that were already
     * built.
     */
    public String BASE_RSS = System.getProperty("obdetia.rss_url", "http://www.rssmix.com/");
    // The backend's address; the system property points it elsewhere (at the backend stand-in).
    public String BASE_URL = System.getProperty("obdetia.base_url", "https://www.legalapp.example/cb/");

	/*
	 * initialize Retrofit to execute async http request
	 */
    public RestClientManager(final Context context) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Builder for the unsigned client; it gets no interceptors before build().
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Plain client with no interceptor, so account calls go out without the cookie; Gson
        // parses JSON, and the RxJava factory lets methods return Observable or Single.
        Retrofit authenticationRestAdapter = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        mAccountsAPIs = authenticationRestAdapter.create(AccountsApiServiceManager.class);

        // signed client: adds the stored auth cookie to every request
        OkHttpClient.Builder signedHttpClient = new OkHttpClient.Builder();
        // The interceptor runs for every request on this client, so the cookie is read from
        // preferences each time; a cookie saved after construction applies to the next call
        // without rebuilding anything.
        signedHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header() replaces any existing value of that name rather than adding a second
                // one; the method and body are carried over unchanged.
                Request newRequest = request.newBuilder()
                        .header("cookie", AccountPreferenceUtils.newInstance(context).getStringPrefs("auth_cookie"))
                        .header("Accept", "application/json")
                        .method(request.method(), request.body())
                        .build();
                // Proceeding with the rewritten request, not the original, is what makes the added
                // headers reach the server.
                return chain.proceed(newRequest);
            }
        });
        // Shares BASE_URL and the JSON converters with the unsigned adapter; only the client, and
        // so the cookie, differs.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(signedHttpClient.build())
                .build();

        // No call adapter factory is added, so RSS service methods must return Retrofit's Call;
        // responses are parsed as XML by Simple XML.
        Retrofit rssDataRestAdapter = new Retrofit.Builder()
                .baseUrl(BASE_RSS)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
        mRssApis = rssDataRestAdapter.create(RssApiServiceManager.class);

        // Every service except accounts and RSS goes through the signed adapter.
        mAccountsSignedAPIs = retrofit.create(AccountSignedApiServiceManager.class);
        mSearchAPIs = retrofit.create(SearchApiServicesManager.class);
        mPaymentsAPIs = retrofit.create(PaymentsApiServicesManager.class);
        mTaskAPIs = retrofit.create(TaskApiServicesManager.class);
        mContactsAPIs = retrofit.create(ContactsApiServiceManager.class);
        mAppointmentsAPIs = retrofit.create(AppointmentApiServicesManager.class);
        mCaseAPIs = retrofit.create(CaseApiServicesManager.class);
        mCommonAPIs = retrofit.create(CommonApiServiceManager.class);
        mAutoResponderAPIs = retrofit.create(AutoResponderApiServiceManager.class);
        mLocationApis = retrofit.create(LocationApiManager.class);
        mTeamApis = retrofit.create(TeamApiServiceManager.class);
    }

    /**
     * Each getter returns its proxy or throws NullPointerException with a message instead of
     * returning null.
     */
    public AccountsApiServiceManager getAccountsAPIs() {
        if (mAccountsAPIs != null) {
            return mAccountsAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public AccountSignedApiServiceManager getAccountsSignedAPIs() {
        if (mAccountsSignedAPIs != null) {
            return mAccountsSignedAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }


    public ContactsApiServiceManager getContactsAPIs() {
        if (mContactsAPIs != null) {
            return mContactsAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public AppointmentApiServicesManager getAppointmentsAPIs() {
        if (mAppointmentsAPIs != null) {
            return mAppointmentsAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public CaseApiServicesManager getCaseAPIs() {
        if (mCaseAPIs != null) {
            return mCaseAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public TaskApiServicesManager getTaskAPIs() {
        if (mTaskAPIs != null) {
            return mTaskAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public SearchApiServicesManager getSearchAPIs() {
        if (mSearchAPIs != null) {
            return mSearchAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public PaymentsApiServicesManager getPaymentAPIs() {
        if (mPaymentsAPIs != null) {
            return mPaymentsAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public CommonApiServiceManager getCommonAPIs() {
        if (mCommonAPIs != null) {
            return mCommonAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public AutoResponderApiServiceManager getAutoResponderAPIs() {
        if (mAutoResponderAPIs != null) {
            return mAutoResponderAPIs;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }
    public LocationApiManager getLocationApis() {
        if (mLocationApis != null) {
            return mLocationApis;
        } else {
            throw new NullPointerException("APIs couldn't be initialized");
        }
    }

    public TeamApiServiceManager getTeamApis() {
        if (mTeamApis != null) {
            return mTeamApis;
        } else {
            throw new NullPointerException("APIS couldn't be initialized");
        }
    }

    /**
     * This proxy comes from the XML adapter, so its results are not RxJava types.
     */
    public RssApiServiceManager getRssApis(){
        if (mRssApis != null){
            return mRssApis;
        } else {
            throw new NullPointerException("APIS couldn't be initialized");
        }
    }
}
