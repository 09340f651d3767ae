/*
 * Supplies the application object and Context given to its constructor, plus a Gson, and pulls in
 * the bindings of CaseModule and RestModule.
 */
package com.obdetia.android.dagger.module;

import android.content.Context;

import com.obdetia.android.ObdeTiaApplication;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes ={CaseModule.class,RestModule.class})
public class AppCaseModule {
    private final ObdeTiaApplication app;
    private final Context context;

    public AppCaseModule(ObdeTiaApplication app, Context context) {
        this.app = app;
        this.context= context;
    }
    @Provides
    @Singleton
    ObdeTiaApplication provideApp() {
        return app;
    }

    // CaseModule's CasePreferenceUtils binding takes its Context from here.
    @Provides
    public Context context() {
        return context;
    }

    // Not scoped, so each injection point receives its own new Gson.
    @Provides
    public Gson gson(){
        return new Gson();
    }


}
