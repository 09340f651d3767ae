/*
 * Sets AddHearingActivity's two @Inject fields, mController and gson, from providers.
 * injectMembers asks each provider for a value when it is called and assigns the value directly,
 * which works because both fields are package-private and this class is in the same package.
 */
package com.obdetia.android.cases.adddetail;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHearingActivity_MembersInjector implements MembersInjector<AddHearingActivity> {
  private final Provider<AddDetailsController> mControllerProvider;

  private final Provider<Gson> gsonProvider;

  public AddHearingActivity_MembersInjector(Provider<AddDetailsController> mControllerProvider, Provider<Gson> gsonProvider) {  
    this.mControllerProvider = mControllerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AddHearingActivity> create(Provider<AddDetailsController> mControllerProvider, Provider<Gson> gsonProvider) {  
      return new AddHearingActivity_MembersInjector(mControllerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AddHearingActivity instance) {  
    injectMController(instance, mControllerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The static injectors let a caller assign one field on its own with a value it already holds.
   */
  public static void injectMController(AddHearingActivity instance, AddDetailsController mController) {  
    instance.mController = mController;
  }

  public static void injectGson(AddHearingActivity instance, Gson gson) {  
    instance.gson = gson;
  }

}
