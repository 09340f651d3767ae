/*
 * Supplies SearchActivityController through the SearchModule held by this factory; each get() runs
 * the module method, which builds a new controller, so callers never share one instance through
 * this factory.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.search.SearchActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchActivityControllerFactory implements Factory<SearchActivityController> {
  private final SearchModule module;

  public SearchModule_ProvideSearchActivityControllerFactory(SearchModule module) {
    this.module = module;
  }

  /**
   * A null from the module would throw NullPointerException; the shown module method always
   * returns a new object.
   */
  @Override
  public SearchActivityController get() {
    return Preconditions.checkNotNull(
        module.provideSearchActivityController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchActivityController> create(SearchModule module) {
    return new SearchModule_ProvideSearchActivityControllerFactory(module);
  }

  /** Proxies {@link SearchModule#provideSearchActivityController()}. */
  public static SearchActivityController proxyProvideSearchActivityController(SearchModule instance) {
    return instance.provideSearchActivityController();
  }
}
