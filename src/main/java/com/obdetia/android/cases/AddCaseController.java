/*
 * Posts a new case to the server through the REST client's case API. One injectDependencies
 * overload must run first. It fills the @Inject fields from the app component, gets a REST client
 * for the given context, a private-case DAO and a Gson instance. addCase runs the request on the
 * io scheduler and delivers the result on the main thread to a subscriber taken from the injected
 * provider. getAddCaseObserver returns the request Observable without subscribing to it, for
 * callers that handle the result themselves.
 */
package com.obdetia.android.cases;

import android.app.Activity;
import android.content.Context;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCaseController {
  private static final String TAG = "vvAddCaseController";
  @Inject
  ObdeTiaApplication mApp;

  @Inject
  RestClientManagerFactory mRestClientManagerFactory;

  @Inject
  Provider<Subscriber<AddCaseResponseEvent>> mCreateCaseResponseEventSubscriber;

  /**
   * Null until injectDependencies runs; getAddCaseObserver dereferences it.
   */
  private RestClientManager mRestClientManager;
  private PrivateCaseDao privateCaseDao;
  private Gson gson;

  /**
   * The three overloads do the same work. Java picks the most specific one for the argument's
   * static type.
   */
  public void injectDependencies(AddCaseFormActivity addCaseFormActivity) {
    ObdeTiaApplication.getAppComponent().inject(this);
    mRestClientManager = mRestClientManagerFactory.getRestClient(addCaseFormActivity);
    privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
    gson = new Gson();
  }

  public void injectDependencies(Activity addCaseFormActivity) {
    ObdeTiaApplication.getAppComponent().inject(this);
    mRestClientManager = mRestClientManagerFactory.getRestClient(addCaseFormActivity);
    privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
    gson = new Gson();
  }

  public void injectDependencies(Context context) {
    ObdeTiaApplication.getAppComponent().inject(this);
    mRestClientManager = mRestClientManagerFactory.getRestClient(context);
    privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
    gson = new Gson();
  }

  public Observable<AddCaseResponseEvent> getAddCaseObserver(AddCasePostValues addCaseFormValues) {
    return mRestClientManager.getCaseAPIs().postNewCase(addCaseFormValues);
  }

  /**
   * cache() keeps the single response so that any later subscriber to this chain gets it without a
   * second request.
   */
  public void addCase(AddCasePostValues addCaseFormValues) {
    getAddCaseObserver(addCaseFormValues)
        .cache()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mCreateCaseResponseEventSubscriber.get());
  }

}
