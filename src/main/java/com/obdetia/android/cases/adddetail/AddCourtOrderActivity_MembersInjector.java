/*
 * Sets the AddDetailsController field on an AddCourtOrderActivity, taking a fresh value from its
 * Provider on each injectMembers call, for use with Dagger's MembersInjector.
 */
package com.obdetia.android.cases.adddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCourtOrderActivity_MembersInjector implements MembersInjector<AddCourtOrderActivity> {
  private final Provider<AddDetailsController> mControllerProvider;

  public AddCourtOrderActivity_MembersInjector(Provider<AddDetailsController> mControllerProvider) {
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<AddCourtOrderActivity> create(Provider<AddDetailsController> mControllerProvider) {
    return new AddCourtOrderActivity_MembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(AddCourtOrderActivity instance) {
    injectMController(instance, mControllerProvider.get());
  }

  /**
   * Writes the field directly, which works because mController is package-visible and this class
   * shares the activity's package.
   */
  public static void injectMController(AddCourtOrderActivity instance, AddDetailsController mController) {
    instance.mController = mController;
  }
}
