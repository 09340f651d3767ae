/*
 * Declares a singleton-scoped component over AppModule and RestModule that has no injection or
 * provision methods.
 */
package com.obdetia.android.dagger.component;

import com.obdetia.android.dagger.module.AppModule;
import com.obdetia.android.dagger.module.RestModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, RestModule.class})
public interface AppApptComponent {


}
