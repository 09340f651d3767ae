/*
 * Fills AddFactActivity's @Inject controller field. injectMembers takes a fresh value from the
 * held Provider of AddDetailsController and assigns it to the package-visible mController. The
 * static injectMController does the same assignment for callers that already have a controller.
 */
package com.obdetia.android.cases.adddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFactActivity_MembersInjector implements MembersInjector<AddFactActivity> {
  private final Provider<AddDetailsController> mControllerProvider;

  public AddFactActivity_MembersInjector(Provider<AddDetailsController> mControllerProvider) {
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<AddFactActivity> create(
      Provider<AddDetailsController> mControllerProvider) {
    return new AddFactActivity_MembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(AddFactActivity instance) {
    injectMController(instance, mControllerProvider.get());
  }

  public static void injectMController(AddFactActivity instance, AddDetailsController mController) {
    instance.mController = mController;
  }
}
