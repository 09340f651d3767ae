package com.obdetia.android.contact;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<ContactsController> mContactsControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public ContactsActivity_MembersInjector(Provider<ContactsController> mContactsControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mContactsControllerProvider = mContactsControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<ContactsActivity> create(
      Provider<ContactsController> mContactsControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new ContactsActivity_MembersInjector(mContactsControllerProvider, mAccountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    injectMContactsController(instance, mContactsControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  public static void injectMContactsController(ContactsActivity instance,
      ContactsController mContactsController) {
    instance.mContactsController = mContactsController;
  }

  public static void injectMAccountPreferenceUtils(ContactsActivity instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}
