/*
 * Wraps AccountModule.provideRegistrationController, which builds a SignupController, as a
 * Factory. The factory keeps one module and asks it for a new controller on each get.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.account.controller.SignupController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideRegistrationControllerFactory implements Factory<SignupController> {
  private final AccountModule module;

  public AccountModule_ProvideRegistrationControllerFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public SignupController get() {
    // If the module returns null, this throws a NullPointerException carrying the message below
    // instead of injecting a null.
    return Preconditions.checkNotNull(
        module.provideRegistrationController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupController> create(AccountModule module) {
    return new AccountModule_ProvideRegistrationControllerFactory(module);
  }

  public static SignupController proxyProvideRegistrationController(AccountModule instance) {
    return instance.provideRegistrationController();
  }
}
