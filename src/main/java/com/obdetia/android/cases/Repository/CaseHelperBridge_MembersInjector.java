/*
 * Fills the two injected fields of CaseHelperBridge from Dagger providers. injectMembers takes one
 * CaseLocalRepository and one ObdeTiaApplication from the providers and passes them to the static
 * inject methods, which assign the package-private fields directly. Those static methods can also
 * be called alone with ready values.
 */
package com.obdetia.android.cases.Repository;

import com.obdetia.android.ObdeTiaApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseHelperBridge_MembersInjector implements MembersInjector<CaseHelperBridge> {
  private final Provider<CaseLocalRepository> caseLocalRepositoryProvider;

  private final Provider<ObdeTiaApplication> mAppProvider;

  public CaseHelperBridge_MembersInjector(
      Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<ObdeTiaApplication> mAppProvider) {
    this.caseLocalRepositoryProvider = caseLocalRepositoryProvider;
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<CaseHelperBridge> create(
      Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<ObdeTiaApplication> mAppProvider) {
    return new CaseHelperBridge_MembersInjector(caseLocalRepositoryProvider, mAppProvider);
  }

  @Override
  public void injectMembers(CaseHelperBridge instance) {
    // Each call asks the providers again, so whether instances are shared depends on how each
    // provider is scoped.
    injectCaseLocalRepository(instance, caseLocalRepositoryProvider.get());
    injectMApp(instance, mAppProvider.get());
  }

  public static void injectCaseLocalRepository(
      CaseHelperBridge instance, CaseLocalRepository caseLocalRepository) {
    instance.caseLocalRepository = caseLocalRepository;
  }

  public static void injectMApp(
      CaseHelperBridge instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }
}
