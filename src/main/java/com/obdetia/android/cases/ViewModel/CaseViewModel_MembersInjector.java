/*
 * Assigns the two injected case repositories onto a CaseViewModel, calling get() on each stored
 * Provider for every injectMembers call. The static setters let a component set one field directly
 * without an injector instance.
 */
package com.obdetia.android.cases.ViewModel;

import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseViewModel_MembersInjector implements MembersInjector<CaseViewModel> {
  private final Provider<CaseRemoteRepository> caseRemoteRepositoryProvider;

  private final Provider<CaseLocalRepository> caseLocalRepositoryProvider;

  public CaseViewModel_MembersInjector(
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider) {
    this.caseRemoteRepositoryProvider = caseRemoteRepositoryProvider;
    this.caseLocalRepositoryProvider = caseLocalRepositoryProvider;
  }

  public static MembersInjector<CaseViewModel> create(
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider) {
    return new CaseViewModel_MembersInjector(
        caseRemoteRepositoryProvider, caseLocalRepositoryProvider);
  }

  /**
   * Sets the remote repository first, then the local one, each written straight to the
   * package-private field.
   */
  @Override
  public void injectMembers(CaseViewModel instance) {
    injectCaseRemoteRepository(instance, caseRemoteRepositoryProvider.get());
    injectCaseLocalRepository(instance, caseLocalRepositoryProvider.get());
  }

  public static void injectCaseRemoteRepository(
      CaseViewModel instance, CaseRemoteRepository caseRemoteRepository) {
    instance.caseRemoteRepository = caseRemoteRepository;
  }

  public static void injectCaseLocalRepository(
      CaseViewModel instance, CaseLocalRepository caseLocalRepository) {
    instance.caseLocalRepository = caseLocalRepository;
  }
}
