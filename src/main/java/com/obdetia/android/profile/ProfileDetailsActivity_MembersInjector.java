/*
 * Fills the activity's mController field from a provider. injectMembers asks mControllerProvider
 * for a value on every call and assigns it straight to the package-visible field, which is why
 * this class sits in the activity's package. ProfileDetailsActivity relies on this having run
 * before it calls injectDependencies.
 */
package com.obdetia.android.profile;

import com.obdetia.android.home.TimelineController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDetailsActivity_MembersInjector implements MembersInjector<ProfileDetailsActivity> {
    private final Provider<TimelineController> mControllerProvider;

    public ProfileDetailsActivity_MembersInjector(Provider<TimelineController> mControllerProvider) {
        this.mControllerProvider = mControllerProvider;
    }

    public static MembersInjector<ProfileDetailsActivity> create(Provider<TimelineController> mControllerProvider) {
        return new ProfileDetailsActivity_MembersInjector(mControllerProvider);
    }

    @Override
    public void injectMembers(ProfileDetailsActivity instance) {
        injectMController(instance, mControllerProvider.get());
    }

    /**
     * Static, so the field can also be assigned with an explicit controller and no injector
     * instance.
     */
    public static void injectMController(ProfileDetailsActivity instance, TimelineController mController) {
        instance.mController = mController;
    }
}
