/*
 * Fills the dependency fields of a CaseDetailViewModel from six Dagger providers: two case
 * repositories, two case-history repositories, a Gson instance and a WorkRequestHelper. The
 * providers are stored when the injector is built. Each injectMembers call asks every provider for
 * a value and passes it to a matching static setter. The setters can also be called on their own.
 */
package com.obdetia.android.cases.ViewModel;

import com.obdetia.android.cases.Repository.CaseHistoryLocalRepository;
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CaseDetailViewModel_MembersInjector implements MembersInjector<CaseDetailViewModel> {
  // Providers are kept rather than resolved values, so nothing is obtained until injectMembers
  // runs, and each run asks the provider again.
  private final Provider<CaseRemoteRepository> caseRemoteRepositoryProvider;

  private final Provider<CaseLocalRepository> caseLocalRepositoryProvider;

  private final Provider<CaseHistoryLocalRepository> caseHistoryLocalRepositoryProvider;

  private final Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WorkRequestHelper> workRequestHelperProvider;

  // Only stores the six providers; no get() is called here, so building the injector never builds
  // a repository.
  public CaseDetailViewModel_MembersInjector(
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<CaseHistoryLocalRepository> caseHistoryLocalRepositoryProvider,
      Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<WorkRequestHelper> workRequestHelperProvider) {
    this.caseRemoteRepositoryProvider = caseRemoteRepositoryProvider;
    this.caseLocalRepositoryProvider = caseLocalRepositoryProvider;
    this.caseHistoryLocalRepositoryProvider = caseHistoryLocalRepositoryProvider;
    this.caseHistoryRemoteRepositoryProvider = caseHistoryRemoteRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.workRequestHelperProvider = workRequestHelperProvider;
  }

  // Static factory that returns a new injector; argument order must match the constructor's, since
  // both take six providers of distinct types.
  public static MembersInjector<CaseDetailViewModel> create(
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<CaseHistoryLocalRepository> caseHistoryLocalRepositoryProvider,
      Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<WorkRequestHelper> workRequestHelperProvider) {
    return new CaseDetailViewModel_MembersInjector(caseRemoteRepositoryProvider, caseLocalRepositoryProvider, caseHistoryLocalRepositoryProvider, caseHistoryRemoteRepositoryProvider, gsonProvider, workRequestHelperProvider);
  }

  @Override
  public void injectMembers(CaseDetailViewModel instance) {
    injectCaseRemoteRepository(instance, caseRemoteRepositoryProvider.get());
    injectCaseLocalRepository(instance, caseLocalRepositoryProvider.get());
    injectCaseHistoryLocalRepository(instance, caseHistoryLocalRepositoryProvider.get());
    injectCaseHistoryRemoteRepository(instance, caseHistoryRemoteRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
    injectWorkRequestHelper(instance, workRequestHelperProvider.get());
  }

  // Assigns straight to the view model's field, so that field must be visible from this package. A
  // null argument is stored as is, with no check.
  public static void injectCaseRemoteRepository(CaseDetailViewModel instance,
      CaseRemoteRepository caseRemoteRepository) {
    instance.caseRemoteRepository = caseRemoteRepository;
  }

  public static void injectCaseLocalRepository(CaseDetailViewModel instance,
      CaseLocalRepository caseLocalRepository) {
    instance.caseLocalRepository = caseLocalRepository;
  }

  public static void injectCaseHistoryLocalRepository(CaseDetailViewModel instance,
      CaseHistoryLocalRepository caseHistoryLocalRepository) {
    instance.caseHistoryLocalRepository = caseHistoryLocalRepository;
  }

  public static void injectCaseHistoryRemoteRepository(CaseDetailViewModel instance,
      CaseHistoryRemoteRepository caseHistoryRemoteRepository) {
    instance.caseHistoryRemoteRepository = caseHistoryRemoteRepository;
  }

  // The same direct assignment for the Gson field; it can be used alone, for example to set one
  // field in a test.
  public static void injectGson(CaseDetailViewModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectWorkRequestHelper(CaseDetailViewModel instance,
      WorkRequestHelper workRequestHelper) {
    instance.workRequestHelper = workRequestHelper;
  }
}
