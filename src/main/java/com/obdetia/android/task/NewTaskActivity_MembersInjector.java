/*
 * Assigns a Gson from its provider to NewTaskActivity's package-visible gson field each time
 * injectMembers runs.
 */
package com.obdetia.android.task;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} injector for Activity
 */
public final class NewTaskActivity_MembersInjector implements MembersInjector<NewTaskActivity> {
  private final Provider<Gson> gsonProvider;

  public NewTaskActivity_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NewTaskActivity> create(Provider<Gson> gsonProvider) {
    return new NewTaskActivity_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NewTaskActivity instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(NewTaskActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
