/*
 * Assigns AddWitnessActivity's package-private mController from a Provider of
 * AddDetailsController: injectMembers takes whatever the provider returns on each call and passes
 * it to the static injectMController, which can also set a chosen controller directly.
 */
package com.obdetia.android.cases.adddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWitnessActivity_MembersInjector implements MembersInjector<AddWitnessActivity> {
    private final Provider<AddDetailsController> mControllerProvider;

    public AddWitnessActivity_MembersInjector(Provider<AddDetailsController> mControllerProvider) {
        this.mControllerProvider = mControllerProvider;
    }

    public static MembersInjector<AddWitnessActivity> create(Provider<AddDetailsController> mControllerProvider) {
        return new AddWitnessActivity_MembersInjector(mControllerProvider);
    }

    @Override
    public void injectMembers(AddWitnessActivity instance) {
        injectMController(instance, mControllerProvider.get());
    }

    public static void injectMController(AddWitnessActivity instance, AddDetailsController mController) {
        instance.mController = mController;
    }
}
