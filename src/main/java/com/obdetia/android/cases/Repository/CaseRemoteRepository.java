/*
 * Wraps the case endpoints of the REST client and copies server case lists into local storage.
 * injectDependancy must run first, because it fills the injected fields and builds
 * mRestClientManager, which every other method dereferences. Some methods hand back an Observable,
 * Single or Call for the caller to run. Others subscribe themselves and write results into the
 * CaseContract content provider, CaseLocalRepository or CaseHelperBridge. checkCaseAvailable picks
 * the sync path, and the stored total page count in preferences links getAllCases to getNextCases.
 */
package com.obdetia.android.cases.Repository;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.CasePreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CaseRemoteRepository {

	@Inject
	RestClientManagerFactory restClientManagerFactory;

	@Inject
	ObdeTiaApplication mApp;

	@Inject
	CasePreferenceUtils casePreferenceUtils;

	@Inject
	CaseLocalRepository caseLocalRepository;

	@Inject
	CaseHelperBridge caseHelperBridge;

	private RestClientManager mRestClientManager;


	public void injectDependancy(Context context) {
		ObdeTiaApplication.getAppCaseComponent().inject(this);
		mRestClientManager = restClientManagerFactory.getRestClient(context);

	}


	public Observable<AddCaseResponseEvent> postAddCase(AddCasePostValues addCasePostValues) {
		return mRestClientManager.getCaseAPIs().postNewCase(addCasePostValues);
	}

	/**
	 * Requests page 1 at 1000 records per page on the io scheduler. onCompleted runs after onNext
	 * has stored the page totals, so getNextCases reads the count for this response.
	 */
	public void getAllCases() {
		Map<String, Integer> queries = new HashMap<>();
		queries.put("per_page", 1000);
		queries.put("page_no", 1);
		mRestClientManager.getCaseAPIs().getNextCases(queries).cache().subscribeOn(Schedulers.io()).
				subscribe(new Subscriber<CaseListResponseEvent>() {
					@Override
					public void onCompleted() {
						getNextCases();

					}

					@Override
					public void onError(Throwable e) {
						LogUtils.logException(e);
					}

					@Override
					public void onNext(CaseListResponseEvent caseListResponseEvent) {
						if (caseListResponseEvent == null) return;
						// The totals are saved even when the page holds no cases, so getNextCases
						// still sees the server's current page count.
						casePreferenceUtils.set("case_list_total_pages", caseListResponseEvent.mTotalPages);
						casePreferenceUtils.set("case_list_record_count", caseListResponseEvent.mRecordCount);

						if (Utils.isEmptyList(caseListResponseEvent.mCases))
							return;

						// Clearing happens only when page one has at least one case, so an empty
						// response leaves existing rows in place. Both the provider table and the
						// local repository are emptied before the inserts, which keeps rows from a
						// previous sync from being duplicated.
						mApp.getContentResolver().delete(CaseContract.CONTENT_URI, null, null);
						caseLocalRepository.deleteCases();
						caseLocalRepository.insertRemoteCasesToLocally(caseListResponseEvent);

						// Each case becomes one provider row, and each row is built with the
						// response's full advocate list.
						for (Case data : caseListResponseEvent.mCases)
							mApp.getContentResolver().insert(CaseContract.CONTENT_URI, CaseContract.getContentValues(data, caseListResponseEvent.mAdvocates));
					}
				});

	}

	public Observable<CaseListResponseEvent> getAllCaseFromServer() {
		Map<String, Integer> queries = new HashMap<>();
		queries.put("per_page", 1000);
		queries.put("page_no", 1);
		return mRestClientManager.getCaseAPIs().getNextCases(queries);
	}

	public Single<CaseListResponseEvent> getModifiedCases() {

		Calendar calendar = Calendar.getInstance();
		String tempFromDate = casePreferenceUtils.getStringPrefs("last_case_sync_datetime");
		// An unset or empty last-sync value falls back to today's date, formatted by TimeUtils.
		String fromDate = Utils.isEmptyString(tempFromDate) ? TimeUtils.parseDateToPostValueYYYYMMDD(calendar.getTime()) : tempFromDate;
		HashMap<String, String> queries = new HashMap<>();
		queries.put("from_date", fromDate);
		return mRestClientManager.getCaseAPIs().getModifiedCases(queries);
	}

	public Observable<CaseListResponseEvent> getCases() {
		Map<String, Integer> queries = new HashMap<>();
		queries.put("per_page", 1000);
		queries.put("page_no", 1);
		return mRestClientManager.getCaseAPIs().getNextCases(queries);
	}


	// Loads the remaining pages (2..total) after the first page has been stored.
	private void getNextCases() {

		List<Observable<CaseListResponseEvent>> observables = new ArrayList<>();

		// This reads the value written in getAllCases' onNext. With 3 stored pages the loop
		// requests pages 2 and 3. With 0 or 1 page nothing is requested.
		int totalPages = casePreferenceUtils.getIntegerPrefs("case_list_total_pages");

		if (totalPages > 1) {
			for (int page = 2; page < totalPages + 1; page++) {
				Map<String, Integer> queries = new HashMap<>();
				// These pages ask for 1000 records each, as page one did, so the page
				// numbers refer to the same page size as the stored total.
				queries.put("per_page", 1000);
				queries.put("page_no", page);
				// Each page request runs on the computation scheduler and starts after a 2 s
				// delay.
				observables.add(mRestClientManager.getCaseAPIs().getNextCases(queries).subscribeOn(Schedulers.computation())
						.delay(2000, TimeUnit.MILLISECONDS));
			}

			// merge subscribes to every page at once, so the requests overlap and their results
			// arrive in completion order, not page order. The extra 2 s delay shifts delivery onto
			// RxJava's computation scheduler, and the inserts in onNext run there.
			Observable.merge(observables).delay(2, TimeUnit.SECONDS).subscribe(new Subscriber<CaseListResponseEvent>() {

				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					LogUtils.logException(e);
				}

				@Override
				public void onNext(CaseListResponseEvent caseListResponseEvent) {
					if (caseListResponseEvent == null) return;
					// Nothing is deleted here. Later pages add to the rows that page one just
					// stored.
					caseLocalRepository.insertRemoteCasesToLocally(caseListResponseEvent);
					if (Utils.isEmptyList(caseListResponseEvent.mCases))
						return;
					for (Case data : caseListResponseEvent.mCases)
						mApp.getContentResolver().insert(CaseContract.CONTENT_URI, CaseContract.getContentValues(data, caseListResponseEvent.mAdvocates));
				}

			});


		}
	}

	/**
	 * The date string goes to the API unchanged, and storing the result is left to
	 * caseHelperBridge. Failures are only printed.
	 */
	public void getNewCases(String dateParam) {
		mRestClientManager.getCaseAPIs().getNewCases(dateParam).cache()
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<CaseListResponseEvent>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();

					}

					@Override
					public void onNext(CaseListResponseEvent caseListResponseEvent) {
						if (caseListResponseEvent == null) return;
						Log.i("vvCRR", "onNext: " + new Gson().toJson(caseListResponseEvent));

						caseHelperBridge.insertCaseToLocalDb(caseListResponseEvent);

					}
				});

	}


	public Call<ResponseBody> getCaseDeleteResponse(String caseId) {
		return mRestClientManager.getCaseAPIs().deleteCase(caseId);
	}


	public Call<ResponseBody> getEditCaseResponse(AddCasePostValues.Data data, String caseId) {
		return mRestClientManager.getCaseAPIs().postEditCase(data, caseId);
	}

	public Observable<AddCaseResponseEvent> postEditCase(AddCasePostValues.Data data, String caseId) {
		return mRestClientManager.getCaseAPIs().postEditCase1(data, caseId);
	}

	/**
	 * Observable.create with no scheduler runs the query synchronously on the calling thread. It
	 * never signals onCompleted, so only onNext does any work.
	 */
	public void checkCaseAvailable() {

		Observable.create(new Observable.OnSubscribe<Cursor>() {
			@Override
			public void call(Subscriber<? super Cursor> subscriber) {
				subscriber.onNext(mApp.getContentResolver().query(CaseContract.CONTENT_URI, CaseContract.ColumnNames.FULL_COLUMN_NAMES, null, null, null));
			}
		}).subscribe(new Subscriber<Cursor>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				LogUtils.logException(e);
			}

			@Override
			public void onNext(Cursor cursor) {
				// A null or empty table triggers the full paged download. Otherwise only cases for
				// today's date are fetched.
				if (CursorUtils.isCursorEmpty(cursor)) {
					getAllCases();
				} else {
					String dateParam = TimeUtils.parseDateToPostValueYYYYMMDD(new Date());
					getNewCases(dateParam);

				}
				// Closing here is safe for the fetches because they never read the cursor.
				if (cursor != null) cursor.close();
			}
		});

	}

    public Single<CaseListResponseEvent> getPendingCaseCount() {
		return mRestClientManager.getCaseAPIs().getPendingCaseCount();

    }

    public Observable<CaseDetailResponseEvent> getCaseDetail(long caseId) {
		HashMap<String, String> queries = new HashMap<>();
		queries.put("includes", "support_acts,evidences,witnesses,court_orders,hearings,facts");
		// The includes list asks the server to embed the related collections in one response, and
		// the numeric id becomes a path string.
		return mRestClientManager.getCaseAPIs().getCaseDetail(String.valueOf(caseId), queries);
	}

	public void updateContacts(AddCasePostValues.Client client, long caseId) {
		// enqueue runs the call asynchronously with no result returned to the caller. Retrofit
		// calls onResponse for any HTTP reply, including error statuses, so the success log does
		// not prove the update was applied.
		mRestClientManager.getCaseAPIs().postUpdateContacts(client, caseId)
				.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						Log.i("vv", "onResponse:update contact success ");
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						Log.i("vv", "onFailure: " + t.getMessage());
						t.printStackTrace();
					}
				});

	}
}
