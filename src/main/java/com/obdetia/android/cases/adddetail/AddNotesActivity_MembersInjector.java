/*
 * Assigns AddNotesActivity's single @Inject field, mController, from a provider. injectMembers
 * asks the provider for a value when it is called and writes the package-private field directly;
 * the static injectMController does the same assignment with a controller the caller already
 * holds.
 */
package com.obdetia.android.cases.adddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNotesActivity_MembersInjector implements MembersInjector<AddNotesActivity> {
  private final Provider<AddDetailsController> mControllerProvider;

  public AddNotesActivity_MembersInjector(Provider<AddDetailsController> mControllerProvider) {  
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<AddNotesActivity> create(Provider<AddDetailsController> mControllerProvider) {  
      return new AddNotesActivity_MembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(AddNotesActivity instance) {  
    injectMController(instance, mControllerProvider.get());
  }

  public static void injectMController(AddNotesActivity instance, AddDetailsController mController) {  
    instance.mController = mController;
  }

}
