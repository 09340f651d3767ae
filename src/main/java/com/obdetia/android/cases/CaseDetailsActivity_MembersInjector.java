/*
 * Supplies a CaseDetailsActivity with its controller and Gson by writing straight into its fields.
 * injectMembers takes one value from each provider per call and sets the controller first, then
 * the Gson. The static inject methods let a caller set a single field without the providers.
 */
package com.obdetia.android.cases;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CaseDetailsActivity_MembersInjector implements MembersInjector<CaseDetailsActivity> {
  private final Provider<CaseDetailActivityController> mControllerProvider;

  private final Provider<Gson> gsonProvider;

  public CaseDetailsActivity_MembersInjector(Provider<CaseDetailActivityController> mControllerProvider,
      Provider<Gson> gsonProvider) {
    this.mControllerProvider = mControllerProvider;
    this.gsonProvider = gsonProvider;
  }

  // Wraps the two providers so that values are only fetched later, when injectMembers runs, not
  // when this injector is built.
  public static MembersInjector<CaseDetailsActivity> create(
      Provider<CaseDetailActivityController> mControllerProvider, Provider<Gson> gsonProvider) {
    return new CaseDetailsActivity_MembersInjector(mControllerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CaseDetailsActivity instance) {
    injectMController(instance, mControllerProvider.get());
    injectGson(instance, gsonProvider.get());
    }

  public static void injectMController(CaseDetailsActivity instance,
      CaseDetailActivityController mController) {
    instance.mController = mController;
  }

  public static void injectGson(CaseDetailsActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
