package com.obdetia.android;

import com.obdetia.android.appointment.AddAppointmentController;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GoogleSyncWorkHelper_MembersInjector implements MembersInjector<GoogleSyncWorkHelper> {
    private final Provider<ApptRemoteRepository> apptRemoteRepositoryProvider;

    private final Provider<TaskRemoteRepository> taskRemoteRepositoryProvider;

    private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

    private final Provider<AddAppointmentController> mAddAppointmentControllerProvider;

    // Holds the providers rather than instances; each injectMembers call asks every provider
    // afresh, so scoping is decided by the providers.
    public GoogleSyncWorkHelper_MembersInjector(Provider<ApptRemoteRepository> apptRemoteRepositoryProvider, Provider<TaskRemoteRepository> taskRemoteRepositoryProvider, Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider, Provider<AddAppointmentController> mAddAppointmentControllerProvider) {
        this.apptRemoteRepositoryProvider = apptRemoteRepositoryProvider;
        this.taskRemoteRepositoryProvider = taskRemoteRepositoryProvider;
        this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
        this.mAddAppointmentControllerProvider = mAddAppointmentControllerProvider;
    }

    public static MembersInjector<GoogleSyncWorkHelper> create(Provider<ApptRemoteRepository> apptRemoteRepositoryProvider, Provider<TaskRemoteRepository> taskRemoteRepositoryProvider, Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider, Provider<AddAppointmentController> mAddAppointmentControllerProvider) {
        return new GoogleSyncWorkHelper_MembersInjector(apptRemoteRepositoryProvider, taskRemoteRepositoryProvider, mAccountPreferenceUtilsProvider, mAddAppointmentControllerProvider);
    }

    // Fields are set in a fixed order, one provider call each; if a provider throws, the fields
    // before it stay set and the rest are left untouched.
    @Override
    public void injectMembers(GoogleSyncWorkHelper instance) {
        injectApptRemoteRepository(instance, apptRemoteRepositoryProvider.get());
        injectTaskRemoteRepository(instance, taskRemoteRepositoryProvider.get());
        injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
        injectMAddAppointmentController(instance, mAddAppointmentControllerProvider.get());
    }

    // The static setters write package-visible fields directly, so the target fields must stay
    // non-private and keep these names.
    public static void injectApptRemoteRepository(GoogleSyncWorkHelper instance, ApptRemoteRepository apptRemoteRepository) {
        instance.apptRemoteRepository = apptRemoteRepository;
    }

    public static void injectTaskRemoteRepository(GoogleSyncWorkHelper instance, TaskRemoteRepository taskRemoteRepository) {
        instance.taskRemoteRepository = taskRemoteRepository;
    }

    public static void injectMAccountPreferenceUtils(GoogleSyncWorkHelper instance, AccountPreferenceUtils mAccountPreferenceUtils) {
        instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
    }

    public static void injectMAddAppointmentController(GoogleSyncWorkHelper instance, AddAppointmentController mAddAppointmentController) {
        instance.mAddAppointmentController = mAddAppointmentController;
    }
}
