/*
 * Wires a SyncCase with its local and remote case repositories and a CasePreferenceUtils object,
 * each pulled from a Dagger provider. injectMembers asks every provider once per call and assigns
 * straight into the target's fields, so those fields must be visible to this package. Unlike the
 * other injectors shown, one dependency here is a preferences helper rather than a repository.
 */
package com.obdetia.android.syncprocess.remotesync;

import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.util.SharedPreference.CasePreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncCase_MembersInjector implements MembersInjector<SyncCase> {
  private final Provider<CaseLocalRepository> caseLocalRepositoryProvider;

  private final Provider<CaseRemoteRepository> caseRemoteRepositoryProvider;

  /**
   * Resolved on each injectMembers call like the repositories; whether targets share one helper
   * depends on how CasePreferenceUtils is bound.
   */
  private final Provider<CasePreferenceUtils> casePreferenceUtilsProvider;

  public SyncCase_MembersInjector(Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CasePreferenceUtils> casePreferenceUtilsProvider) {
    this.caseLocalRepositoryProvider = caseLocalRepositoryProvider;
    this.caseRemoteRepositoryProvider = caseRemoteRepositoryProvider;
    this.casePreferenceUtilsProvider = casePreferenceUtilsProvider;
  }

  public static MembersInjector<SyncCase> create(
      Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CasePreferenceUtils> casePreferenceUtilsProvider) {
    return new SyncCase_MembersInjector(caseLocalRepositoryProvider, caseRemoteRepositoryProvider, casePreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(SyncCase instance) {
    injectCaseLocalRepository(instance, caseLocalRepositoryProvider.get());
    injectCaseRemoteRepository(instance, caseRemoteRepositoryProvider.get());
    injectCasePreferenceUtils(instance, casePreferenceUtilsProvider.get());
  }

  public static void injectCaseLocalRepository(SyncCase instance,
      CaseLocalRepository caseLocalRepository) {
    instance.caseLocalRepository = caseLocalRepository;
  }

  public static void injectCaseRemoteRepository(SyncCase instance,
      CaseRemoteRepository caseRemoteRepository) {
    instance.caseRemoteRepository = caseRemoteRepository;
  }

  /**
   * Replaces whatever helper the field held, including one set by an earlier injectMembers call.
   */
  public static void injectCasePreferenceUtils(SyncCase instance,
      CasePreferenceUtils casePreferenceUtils) {
    instance.casePreferenceUtils = casePreferenceUtils;
  }
}
