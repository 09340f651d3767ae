/*
 * Implements Dagger's MembersInjector for TaskFragmentController. It holds one provider per
 * injected field, and injectMembers asks each provider for an instance and writes it straight into
 * the controller's package-visible mApp and mRestClientManagerFactory fields. The static inject
 * methods let a single field be set on its own.
 */
package com.obdetia.android.task;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskFragmentController_MembersInjector
    implements MembersInjector<TaskFragmentController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public TaskFragmentController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  @Override
  public void injectMembers(TaskFragmentController instance) {
    // Each call fetches a fresh value from its provider, so whether instances are shared depends
    // on the provider's scope.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static MembersInjector<TaskFragmentController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new TaskFragmentController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider);
  }

  public static void injectMApp(TaskFragmentController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      TaskFragmentController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}
