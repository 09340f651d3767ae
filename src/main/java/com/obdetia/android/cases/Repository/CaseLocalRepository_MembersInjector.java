/*
 * Fills the two @Inject fields of CaseLocalRepository from Dagger providers. injectMembers takes a
 * value from each provider and passes it to a static setter that writes the field directly. This
 * works because both fields are package-visible and this class is in the same package.
 */
package com.obdetia.android.cases.Repository;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseLocalRepository_MembersInjector implements MembersInjector<CaseLocalRepository> {
  private final Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider;

  private final Provider<ObdeTiaApplication> mAppProvider;

  public CaseLocalRepository_MembersInjector(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider,
      Provider<ObdeTiaApplication> mAppProvider) {
    this.accountPreferenceUtilsProvider = accountPreferenceUtilsProvider;
    this.mAppProvider = mAppProvider;
  }

  /**
   * Static factory that wraps the two providers without reading from them yet.
   */
  public static MembersInjector<CaseLocalRepository> create(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider,
      Provider<ObdeTiaApplication> mAppProvider) {
    return new CaseLocalRepository_MembersInjector(accountPreferenceUtilsProvider, mAppProvider);
  }

  /**
   * The preference helper is set before the application. Each get() follows its provider's scope,
   * which may return a shared instance or a new one.
   */
  @Override
  public void injectMembers(CaseLocalRepository instance) {
    injectAccountPreferenceUtils(instance, accountPreferenceUtilsProvider.get());
    injectMApp(instance, mAppProvider.get());
  }

  /**
   * Static, so a field can be set with a known value without creating an injector.
   */
  public static void injectAccountPreferenceUtils(
      CaseLocalRepository instance, AccountPreferenceUtils accountPreferenceUtils) {
    instance.accountPreferenceUtils = accountPreferenceUtils;
  }

  /**
   * Writes mApp directly. No method in the repository reads that field.
   */
  public static void injectMApp(CaseLocalRepository instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }
}
