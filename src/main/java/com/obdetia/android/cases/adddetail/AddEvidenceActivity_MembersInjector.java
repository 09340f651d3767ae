/*
 * Fills AddEvidenceActivity's @Inject field. It holds a Provider of AddDetailsController, and
 * injectMembers asks that provider for an instance and writes it straight into the activity's
 * package-visible mController. The static injectMController does the same assignment for a caller
 * that already has a controller.
 */
package com.obdetia.android.cases.adddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEvidenceActivity_MembersInjector implements MembersInjector<AddEvidenceActivity> {
  private final Provider<AddDetailsController> mControllerProvider;

  public AddEvidenceActivity_MembersInjector(Provider<AddDetailsController> mControllerProvider) {
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<AddEvidenceActivity> create(
      Provider<AddDetailsController> mControllerProvider) {
    return new AddEvidenceActivity_MembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(AddEvidenceActivity instance) {
    injectMController(instance, mControllerProvider.get());
  }

  public static void injectMController(AddEvidenceActivity instance,
      AddDetailsController mController) {
    instance.mController = mController;
  }
}
