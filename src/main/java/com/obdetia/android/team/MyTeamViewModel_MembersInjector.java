/*
 * Assigns MyTeamViewModel's remoteRepository field from a Provider. injectMembers asks the
 * provider for a repository on each call and passes it to the static injectRemoteRepository, which
 * writes the package-private field directly. For that reason this class has to stay in the view
 * model's package.
 */
package com.obdetia.android.team;

import com.obdetia.android.team.Repository.TeamRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTeamViewModel_MembersInjector implements MembersInjector<MyTeamViewModel> {
  private final Provider<TeamRemoteRepository> remoteRepositoryProvider;

  public MyTeamViewModel_MembersInjector(Provider<TeamRemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  public static MembersInjector<MyTeamViewModel> create(
      Provider<TeamRemoteRepository> remoteRepositoryProvider) {
    return new MyTeamViewModel_MembersInjector(remoteRepositoryProvider);
  }

  @Override
  public void injectMembers(MyTeamViewModel instance) {
    // Whether get returns a new or a shared repository depends on how the provider is bound.
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
  }

  public static void injectRemoteRepository(
      MyTeamViewModel instance, TeamRemoteRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }
}
