/*
 * Dagger MembersInjector that sets WidgetDisplayService's mController, asking the provider for a
 * value on every injectMembers call. The field is package-private so the static injectMController
 * helper can assign it.
 */
package com.obdetia.android.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetDisplayService_MembersInjector implements MembersInjector<WidgetDisplayService> {
  private final Provider<WidgetCaseDisplayController> mControllerProvider;

  public WidgetDisplayService_MembersInjector(
      Provider<WidgetCaseDisplayController> mControllerProvider) {
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<WidgetDisplayService> create(
      Provider<WidgetCaseDisplayController> mControllerProvider) {
    return new WidgetDisplayService_MembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(WidgetDisplayService instance) {
    injectMController(instance, mControllerProvider.get());
  }

  public static void injectMController(
      WidgetDisplayService instance, WidgetCaseDisplayController mController) {
    instance.mController = mController;
  }
}
