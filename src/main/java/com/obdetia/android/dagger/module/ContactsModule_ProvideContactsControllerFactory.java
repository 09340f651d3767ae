/*
 * Supplies ContactsController objects by calling ContactsModule's provide method on each get, and
 * turns a null result into a NullPointerException. The static proxy calls the module directly
 * without that check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.contact.ContactsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModule_ProvideContactsControllerFactory implements Factory<ContactsController> {
  private final ContactsModule module;

  public ContactsModule_ProvideContactsControllerFactory(ContactsModule module) {
    this.module = module;
  }

  @Override
  public ContactsController get() {
    // Each call goes back to the module, so no instance is reused here.
    return Preconditions.checkNotNull(
        module.provideContactsController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsController> create(ContactsModule module) {
    return new ContactsModule_ProvideContactsControllerFactory(module);
  }

  public static ContactsController proxyProvideContactsController(ContactsModule instance) {
    return instance.provideContactsController();
  }
}
