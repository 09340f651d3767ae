/*
 * Sets the localRepository field on a NotificationActivity, taking a value from the stored
 * provider on every injectMembers call. It assigns the field directly, so that field must stay
 * visible within this package.
 */
package com.obdetia.android.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationLocalRepository> localRepositoryProvider;

  public NotificationActivity_MembersInjector(
      Provider<NotificationLocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<NotificationLocalRepository> localRepositoryProvider) {
    return new NotificationActivity_MembersInjector(localRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectLocalRepository(instance, localRepositoryProvider.get());
  }

  /**
   * Sets the field directly without going through a provider.
   */
  public static void injectLocalRepository(NotificationActivity instance,
      NotificationLocalRepository localRepository) {
    instance.localRepository = localRepository;
  }
}
