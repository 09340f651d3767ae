/*
 * Supplies ContactLocalRepository objects by calling ContactsModule's provide method on each get,
 * and throws if it returns null. The static proxy calls the same package-private module method
 * directly and skips the null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.contact.Repository.ContactLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModule_ProvideContactLocalRepositoryFactory implements Factory<ContactLocalRepository> {
  private final ContactsModule module;

  public ContactsModule_ProvideContactLocalRepositoryFactory(ContactsModule module) {
    this.module = module;
  }

  @Override
  public ContactLocalRepository get() {
    // Nothing is cached, so each get returns whatever the module builds on that call.
    return Preconditions.checkNotNull(
        module.provideContactLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactLocalRepository> create(ContactsModule module) {
    return new ContactsModule_ProvideContactLocalRepositoryFactory(module);
  }

  public static ContactLocalRepository proxyProvideContactLocalRepository(ContactsModule instance) {
    return instance.provideContactLocalRepository();
  }
}
