/*
 * Dagger members injector for ContactViewModel. It holds one provider per @Inject field, and
 * injectMembers takes an instance from each provider and assigns it directly to the field. The
 * static inject methods set a single field without an injector instance. Because the fields are
 * written directly, ContactViewModel has to keep them non-private and in this package.
 */
package com.obdetia.android.contact.Repository;

import com.obdetia.android.contact.ContactsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactViewModel_MembersInjector implements MembersInjector<ContactViewModel> {
  private final Provider<ContactsController> contactsControllerProvider;

  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  public ContactViewModel_MembersInjector(
      Provider<ContactsController> contactsControllerProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    this.contactsControllerProvider = contactsControllerProvider;
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
  }

  public static MembersInjector<ContactViewModel> create(
      Provider<ContactsController> contactsControllerProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    return new ContactViewModel_MembersInjector(
        contactsControllerProvider, contactLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(ContactViewModel instance) {
    // Whether get() returns a new or a shared instance depends on the provider's binding scope.
    injectContactsController(instance, contactsControllerProvider.get());
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
  }

  public static void injectContactsController(
      ContactViewModel instance, ContactsController contactsController) {
    instance.contactsController = contactsController;
  }

  public static void injectContactLocalRepository(
      ContactViewModel instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }
}
