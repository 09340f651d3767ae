/*
 * Binds SearchActivityController for injection; its provider method builds a new controller on
 * every call.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.search.SearchActivityController;

import dagger.Provides;

@dagger.Module
public class SearchModule {

    @Provides
    SearchActivityController provideSearchActivityController() {
        return new SearchActivityController();
    }
}
