/*
 * Supplies NotificationLocalRepository objects by calling CommonUtilsModule's provide method each
 * time get runs. A null result throws rather than reaching the caller.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.notification.NotificationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUtilsModule_ProvideNotificationLocalRepositoryFactory implements Factory<NotificationLocalRepository> {
  private final CommonUtilsModule module;

  public CommonUtilsModule_ProvideNotificationLocalRepositoryFactory(CommonUtilsModule module) {
    this.module = module;
  }

  @Override
  public NotificationLocalRepository get() {
    // No instance is kept here, so every get returns what the module builds on that call.
    return Preconditions.checkNotNull(
        module.provideNotificationLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationLocalRepository> create(CommonUtilsModule module) {
    return new CommonUtilsModule_ProvideNotificationLocalRepositoryFactory(module);
  }
}
