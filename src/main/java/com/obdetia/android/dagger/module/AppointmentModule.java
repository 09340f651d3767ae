/*
 * Binds six appointment classes, four controllers and two repositories, each built with its
 * no-argument constructor. None of the methods is scoped. Every injection therefore gets a
 * separate object, and two classes that both inject ApptLocalRepository receive distinct
 * instances.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.appointment.AddAppointmentController;
import com.obdetia.android.appointment.AppointmentDetailController;
import com.obdetia.android.appointment.AppointmentFragmentController;
import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.appointment.map.LocationBookMarkController;

import dagger.Module;
import dagger.Provides;

@Module
public class AppointmentModule {

    @Provides
    AppointmentFragmentController provideAppointmentFragmentController(){
        return new AppointmentFragmentController();
    }

    @Provides
    AddAppointmentController provideAddAppointmentController(){
        return new AddAppointmentController();
    }

    @Provides
    AppointmentDetailController provideAppointmentDetailController(){
        return new AppointmentDetailController();
    }

    @Provides
    LocationBookMarkController provideLocationBookMarkController(){
        return new LocationBookMarkController();
    }

    /**
     * The remote and local repositories are independent bindings, and nothing in this module links
     * one to the other.
     */
    @Provides
    ApptRemoteRepository provideApptRemoteRepository(){
        return new ApptRemoteRepository();
    }

    @Provides
    ApptLocalRepository provideApptLocalRepository(){
        return new ApptLocalRepository();
    }
}
