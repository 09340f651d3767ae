/*
 * Fills AddSupportActActivity's package-private mController from a Provider of
 * AddDetailsController: injectMembers asks the provider for an instance on every call and hands it
 * to the static injectMController, which can also be called directly to set a specific controller.
 */
package com.obdetia.android.cases.adddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSupportActActivity_MembersInjector implements MembersInjector<AddSupportActActivity> {
    private final Provider<AddDetailsController> mControllerProvider;

    public AddSupportActActivity_MembersInjector(Provider<AddDetailsController> mControllerProvider) {
        this.mControllerProvider = mControllerProvider;
    }

    public static MembersInjector<AddSupportActActivity> create(Provider<AddDetailsController> mControllerProvider) {
        return new AddSupportActActivity_MembersInjector(mControllerProvider);
    }

    @Override
    public void injectMembers(AddSupportActActivity instance) {
        injectMController(instance, mControllerProvider.get());
    }

    public static void injectMController(AddSupportActActivity instance, AddDetailsController mController) {
        instance.mController = mController;
    }
}
