/*
 * Binds AutoResponderController, creating a new one with its no-argument constructor whenever it
 * is requested.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.autoresponder.AutoResponderController;

import dagger.Module;
import dagger.Provides;

@Module
public class AutoReponderModule {

    @Provides
    AutoResponderController provideAutoResponderController(){
        return new AutoResponderController();
    }

}
