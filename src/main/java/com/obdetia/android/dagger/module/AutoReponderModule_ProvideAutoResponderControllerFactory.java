/*
 * Wraps AutoReponderModule.provideAutoResponderController in a Factory. It holds the module from
 * create or the constructor and asks it for a controller on each get. The static proxy does the
 * same for a module passed in, without a null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.autoresponder.AutoResponderController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutoReponderModule_ProvideAutoResponderControllerFactory implements Factory<AutoResponderController> {
  private final AutoReponderModule module;

  public AutoReponderModule_ProvideAutoResponderControllerFactory(AutoReponderModule module) {
    this.module = module;
  }

  @Override
  public AutoResponderController get() {
    // Nothing is cached, so every get produces a new AutoResponderController. A null from the
    // module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAutoResponderController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoResponderController> create(AutoReponderModule module) {
    return new AutoReponderModule_ProvideAutoResponderControllerFactory(module);
  }

  public static AutoResponderController proxyProvideAutoResponderController(
      AutoReponderModule instance) {
    return instance.provideAutoResponderController();
  }
}
