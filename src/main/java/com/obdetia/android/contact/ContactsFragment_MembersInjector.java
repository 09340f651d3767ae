/*
 * Dagger members injector that sets the single @Inject field of ContactsFragment,
 * mTaskFragmentController, by writing the package-private field directly.
 */
package com.obdetia.android.contact;

import com.obdetia.android.task.TaskFragmentController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
    private final Provider<TaskFragmentController> mTaskFragmentControllerProvider;
    public ContactsFragment_MembersInjector(Provider<TaskFragmentController> mTaskFragmentControllerProvider) {
        this.mTaskFragmentControllerProvider = mTaskFragmentControllerProvider;
    }

    /**
     * Static factory that wraps the constructor.
     */
    public static MembersInjector<ContactsFragment> create(Provider<TaskFragmentController> mTaskFragmentControllerProvider) {
        return new ContactsFragment_MembersInjector(mTaskFragmentControllerProvider);
    }

    @Override
    public void injectMembers(ContactsFragment instance) {
        // The provider is resolved on each injection, so injecting again replaces the controller
        // with whatever the binding returns.
        injectMTaskFragmentController(instance, mTaskFragmentControllerProvider.get());
    }

    public static void injectMTaskFragmentController(ContactsFragment instance, TaskFragmentController mTaskFragmentController) {
        instance.mTaskFragmentController = mTaskFragmentController;
    }
}
