/*
 * Adapts AccountModule.provideOtpSmsReceiverController to the Factory interface. The instance
 * method get goes through the held module and rejects a null result. The static proxy calls the
 * same method on a module passed in, with no null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.account.controller.OtpSmsReceiverController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideOtpSmsReceiverControllerFactory implements Factory<OtpSmsReceiverController> {
  private final AccountModule module;

  public AccountModule_ProvideOtpSmsReceiverControllerFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public OtpSmsReceiverController get() {
    return Preconditions.checkNotNull(
        module.provideOtpSmsReceiverController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtpSmsReceiverController> create(AccountModule module) {
    return new AccountModule_ProvideOtpSmsReceiverControllerFactory(module);
  }

  public static OtpSmsReceiverController proxyProvideOtpSmsReceiverController(
      AccountModule instance) {
    return instance.provideOtpSmsReceiverController();
  }
}
