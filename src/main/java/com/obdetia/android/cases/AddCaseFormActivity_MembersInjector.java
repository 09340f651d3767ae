/*
 * Dagger members injector for AddCaseFormActivity. Each injectMembers call takes one
 * AddCaseController and one Gson from their providers and writes them into the activity's
 * mController and gson fields. The static methods set one field each.
 */
package com.obdetia.android.cases;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCaseFormActivity_MembersInjector
    implements MembersInjector<AddCaseFormActivity> {
  private final Provider<AddCaseController> mControllerProvider;
  private final Provider<Gson> gsonProvider;

  public AddCaseFormActivity_MembersInjector(
      Provider<AddCaseController> mControllerProvider, Provider<Gson> gsonProvider) {
    this.mControllerProvider = mControllerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AddCaseFormActivity> create(
      Provider<AddCaseController> mControllerProvider, Provider<Gson> gsonProvider) {
    return new AddCaseFormActivity_MembersInjector(mControllerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AddCaseFormActivity instance) {
    // The controller is only constructed here; its own injectDependencies still has to be called
    // before it is used.
    injectMController(instance, mControllerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectMController(
      AddCaseFormActivity instance, AddCaseController mController) {
    instance.mController = mController;
  }

  public static void injectGson(AddCaseFormActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
