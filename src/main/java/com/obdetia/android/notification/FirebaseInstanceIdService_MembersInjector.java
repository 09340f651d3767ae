/*
 * Sets the notificationLocalRepository field of a FirebaseInstanceIdService from a provider, for
 * Dagger member injection. create and the constructor only capture the provider; each
 * injectMembers call asks it for an instance at that moment, so whether instances are shared
 * depends on how the provider is bound.
 */
package com.obdetia.android.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseInstanceIdService_MembersInjector implements MembersInjector<FirebaseInstanceIdService> {
  private final Provider<NotificationLocalRepository> notificationLocalRepositoryProvider;

  public FirebaseInstanceIdService_MembersInjector(
      Provider<NotificationLocalRepository> notificationLocalRepositoryProvider) {
    this.notificationLocalRepositoryProvider = notificationLocalRepositoryProvider;
  }

  public static MembersInjector<FirebaseInstanceIdService> create(
      Provider<NotificationLocalRepository> notificationLocalRepositoryProvider) {
    return new FirebaseInstanceIdService_MembersInjector(notificationLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(FirebaseInstanceIdService instance) {
    injectNotificationLocalRepository(instance, notificationLocalRepositoryProvider.get());
  }

  /**
   * The static form sets the field directly with an instance obtained elsewhere.
   */
  public static void injectNotificationLocalRepository(FirebaseInstanceIdService instance,
      NotificationLocalRepository notificationLocalRepository) {
    instance.notificationLocalRepository = notificationLocalRepository;
  }
}
