/*
 * Supplies ContactRemoteRepository objects by delegating each get to ContactsModule's provide
 * method, and fails on a null result. The static proxy reaches that package-private method
 * directly and does no null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.contact.Repository.ContactRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModule_ProvideContactRemoteRepositoryFactory implements Factory<ContactRemoteRepository> {
  private final ContactsModule module;

  public ContactsModule_ProvideContactRemoteRepositoryFactory(ContactsModule module) {
    this.module = module;
  }

  @Override
  public ContactRemoteRepository get() {
    // No instance is held between calls, so every get asks the module again.
    return Preconditions.checkNotNull(
        module.provideContactRemoteRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactRemoteRepository> create(ContactsModule module) {
    return new ContactsModule_ProvideContactRemoteRepositoryFactory(module);
  }

  public static ContactRemoteRepository proxyProvideContactRemoteRepository(ContactsModule instance) {
    return instance.provideContactRemoteRepository();
  }
}
