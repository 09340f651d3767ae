/*
 * Fills the five @Inject fields of CaseRemoteRepository. One Provider is held per field, and
 * injectMembers asks each Provider for a value and assigns it through the matching static setter.
 * CaseRemoteRepository.injectDependancy starts this through the case component.
 */
package com.obdetia.android.cases.Repository;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.util.SharedPreference.CasePreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseRemoteRepository_MembersInjector implements MembersInjector<CaseRemoteRepository> {
  /**
   * Each Provider is asked for a value on every injectMembers call, so scoping decides whether
   * instances are shared between repositories.
   */
  private final Provider<RestClientManagerFactory> restClientManagerFactoryProvider;

  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<CasePreferenceUtils> casePreferenceUtilsProvider;

  private final Provider<CaseLocalRepository> caseLocalRepositoryProvider;

  private final Provider<CaseHelperBridge> caseHelperBridgeProvider;

  public CaseRemoteRepository_MembersInjector(
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<CasePreferenceUtils> casePreferenceUtilsProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<CaseHelperBridge> caseHelperBridgeProvider) {
    this.restClientManagerFactoryProvider = restClientManagerFactoryProvider;
    this.mAppProvider = mAppProvider;
    this.casePreferenceUtilsProvider = casePreferenceUtilsProvider;
    this.caseLocalRepositoryProvider = caseLocalRepositoryProvider;
    this.caseHelperBridgeProvider = caseHelperBridgeProvider;
  }

  /**
   * This static factory does the same as the constructor.
   */
  public static MembersInjector<CaseRemoteRepository> create(
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<CasePreferenceUtils> casePreferenceUtilsProvider,
      Provider<CaseLocalRepository> caseLocalRepositoryProvider,
      Provider<CaseHelperBridge> caseHelperBridgeProvider) {
    return new CaseRemoteRepository_MembersInjector(restClientManagerFactoryProvider, mAppProvider, casePreferenceUtilsProvider, caseLocalRepositoryProvider, caseHelperBridgeProvider);
  }

  @Override
  public void injectMembers(CaseRemoteRepository instance) {
    injectRestClientManagerFactory(instance, restClientManagerFactoryProvider.get());
    injectMApp(instance, mAppProvider.get());
    injectCasePreferenceUtils(instance, casePreferenceUtilsProvider.get());
    injectCaseLocalRepository(instance, caseLocalRepositoryProvider.get());
    injectCaseHelperBridge(instance, caseHelperBridgeProvider.get());
  }

  /**
   * The static setters write package-private fields directly. This only works because the injector
   * shares the repository's package.
   */
  public static void injectRestClientManagerFactory(CaseRemoteRepository instance,
      RestClientManagerFactory restClientManagerFactory) {
    instance.restClientManagerFactory = restClientManagerFactory;
  }

  public static void injectMApp(CaseRemoteRepository instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectCasePreferenceUtils(CaseRemoteRepository instance,
      CasePreferenceUtils casePreferenceUtils) {
    instance.casePreferenceUtils = casePreferenceUtils;
  }

  public static void injectCaseLocalRepository(CaseRemoteRepository instance,
      CaseLocalRepository caseLocalRepository) {
    instance.caseLocalRepository = caseLocalRepository;
  }

  public static void injectCaseHelperBridge(CaseRemoteRepository instance,
      CaseHelperBridge caseHelperBridge) {
    instance.caseHelperBridge = caseHelperBridge;
  }
}
