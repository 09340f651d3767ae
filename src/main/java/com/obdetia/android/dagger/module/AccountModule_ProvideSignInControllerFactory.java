/*
 * Serves SignInController instances from a held AccountModule. create builds the Factory, get
 * delegates with a null check, and the static proxy delegates without one.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.account.controller.SignInController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideSignInControllerFactory implements Factory<SignInController> {
  private final AccountModule module;

  public AccountModule_ProvideSignInControllerFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public SignInController get() {
    return Preconditions.checkNotNull(
        module.provideSignInController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInController> create(AccountModule module) {
    return new AccountModule_ProvideSignInControllerFactory(module);
  }

  /**
   * Unlike get, no null check runs here, so a null from the module passes straight back to the
   * caller.
   */
  public static SignInController proxyProvideSignInController(AccountModule instance) {
    return instance.provideSignInController();
  }
}
