/*
 * Dagger members injector for MapActivity. It sets the activity's mApp and controller fields from
 * their providers, once per injectMembers call.
 */
package com.obdetia.android.appointment.map;

import com.obdetia.android.ObdeTiaApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<LocationBookMarkController> controllerProvider;

  public MapActivity_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider, 
      Provider<LocationBookMarkController> controllerProvider) {  
    this.mAppProvider = mAppProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<MapActivity> create(
      Provider<ObdeTiaApplication> mAppProvider, 
      Provider<LocationBookMarkController> controllerProvider) {  
    return new MapActivity_MembersInjector(mAppProvider, controllerProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {  
    injectMApp(instance, mAppProvider.get());
    // The injected controller still has no REST client; its injectDependancy must run before its
    // request methods are used.
    injectController(instance, controllerProvider.get());
  }

  public static void injectMApp(MapActivity instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  /**
   * Direct field writes like this one require controller and mApp in MapActivity to be
   * non-private.
   */
  public static void injectController(MapActivity instance, LocationBookMarkController controller) {
    instance.controller = controller;
  }
}
