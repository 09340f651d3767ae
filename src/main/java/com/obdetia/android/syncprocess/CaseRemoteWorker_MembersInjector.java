/*
 * Implements Dagger's MembersInjector for CaseRemoteWorker, writing a CaseRemoteRepository and a
 * CaseLocalRepository from two Providers into the worker's package-private fields.
 */
package com.obdetia.android.syncprocess;

import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseRemoteWorker_MembersInjector implements MembersInjector<CaseRemoteWorker> {
  private final Provider<CaseRemoteRepository> caseRemoteRepositoryProvider;

  private final Provider<CaseLocalRepository> caseLocalRepositoryProvider;

  /**
   * Keeps the providers; nothing is fetched from them until injectMembers runs.
   */
  public CaseRemoteWorker_MembersInjector(
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider) {
    this.caseRemoteRepositoryProvider = caseRemoteRepositoryProvider;
    this.caseLocalRepositoryProvider = caseLocalRepositoryProvider;
  }

  public static MembersInjector<CaseRemoteWorker> create(
      Provider<CaseRemoteRepository> caseRemoteRepositoryProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider) {
    return new CaseRemoteWorker_MembersInjector(
        caseRemoteRepositoryProvider, caseLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(CaseRemoteWorker instance) {
    // Each call fetches values from both providers, the remote repository first; whether they are
    // new or shared depends on the providers' scope.
    injectCaseRemoteRepository(instance, caseRemoteRepositoryProvider.get());
    injectCaseLocalRepository(instance, caseLocalRepositoryProvider.get());
  }

  public static void injectCaseRemoteRepository(
      CaseRemoteWorker instance, CaseRemoteRepository caseRemoteRepository) {
    // The static setters write the fields directly, which the language permits because the fields
    // are not private and both classes share a package.
    instance.caseRemoteRepository = caseRemoteRepository;
  }

  public static void injectCaseLocalRepository(
      CaseRemoteWorker instance, CaseLocalRepository caseLocalRepository) {
    instance.caseLocalRepository = caseLocalRepository;
  }
}
