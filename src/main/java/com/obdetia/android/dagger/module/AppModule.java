package com.obdetia.android.dagger.module;

import android.content.Context;

import com.obdetia.android.ObdeTiaApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * This and AppCaseModule both bind Context and ObdeTiaApplication. They must not be installed
 * in the same component, or the bindings clash.
 */
@Module(includes = {CommonUtilsModule.class,RestModule.class, AccountModule.class,HomeModule.class,TaskModule.class,ContactsModule.class,AppointmentModule.class,CaseModule.class,SearchModule.class,
                     AutoReponderModule.class,TeamModule.class})
public class AppModule {
    private final ObdeTiaApplication app;
    private final Context context;

    public AppModule(ObdeTiaApplication app, Context context) {
        this.app = app;
        this.context= context;
    }

    @Provides
    @Singleton
    ObdeTiaApplication provideApp() {
        return app;
    }

    // Also the Context source for CaseModule's CasePreferenceUtils.
    @Provides
    public Context context() {
        return context;
    }



}
