/*
 * Fills the two @Inject fields of MyTeamActivity from Dagger providers. injectMembers asks each
 * provider for an instance at call time, the preference utils first and then the contacts
 * controller, and writes them straight into the package-private fields, which needs this class to
 * share the activity's package. The static inject methods let a single field be set with a given
 * instance.
 */
package com.obdetia.android.team;

import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTeamActivity_MembersInjector implements MembersInjector<MyTeamActivity> {
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<ContactsController> mContactsControllerProvider;

  public MyTeamActivity_MembersInjector(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ContactsController> mContactsControllerProvider) {
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.mContactsControllerProvider = mContactsControllerProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<MyTeamActivity> create(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ContactsController> mContactsControllerProvider) {
    return new MyTeamActivity_MembersInjector(
        mAccountPreferenceUtilsProvider, mContactsControllerProvider);
  }

  @Override
  public void injectMembers(MyTeamActivity instance) {
    // Values are taken from the providers on every call, so whether instances are shared depends
    // on how the providers are scoped.
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectMContactsController(instance, mContactsControllerProvider.get());
  }

  public static void injectMAccountPreferenceUtils(
      MyTeamActivity instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectMContactsController(
      MyTeamActivity instance, ContactsController mContactsController) {
    instance.mContactsController = mContactsController;
  }
}
