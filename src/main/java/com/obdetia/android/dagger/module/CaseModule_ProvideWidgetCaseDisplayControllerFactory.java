/*
 * Supplies WidgetCaseDisplayController objects to the injection graph by delegating each get to
 * CaseModule's provide method, and fails on a null result. The static proxy reaches the same
 * module method directly and does no null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.widget.WidgetCaseDisplayController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideWidgetCaseDisplayControllerFactory implements Factory<WidgetCaseDisplayController> {
  private final CaseModule module;

  public CaseModule_ProvideWidgetCaseDisplayControllerFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public WidgetCaseDisplayController get() {
    // Each call goes back to the module, so nothing is reused between calls. A null return throws
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWidgetCaseDisplayController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WidgetCaseDisplayController> create(CaseModule module) {
    return new CaseModule_ProvideWidgetCaseDisplayControllerFactory(module);
  }

  public static WidgetCaseDisplayController proxyProvideWidgetCaseDisplayController(
      CaseModule instance) {
    return instance.provideWidgetCaseDisplayController();
  }
}
