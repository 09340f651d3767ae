/*
 * Dagger members injector for SearchActivity. It holds a provider of SearchActivityController, and
 * injectMembers obtains one controller from it and assigns it to the activity's package-private
 * mController field. SearchActivity.onCreate triggers this through the app component before it
 * calls the controller.
 */
package com.obdetia.android.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchActivityController> mControllerProvider;

  public SearchActivity_MembersInjector(Provider<SearchActivityController> mControllerProvider) {
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchActivityController> mControllerProvider) {
    return new SearchActivity_MembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectMController(instance, mControllerProvider.get());
  }

  public static void injectMController(SearchActivity instance, SearchActivityController mController) {
    instance.mController = mController;
  }
}
