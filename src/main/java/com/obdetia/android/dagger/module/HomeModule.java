/*
 * Builds the task fragment, timeline and RSS feed controllers for the injection graph, using
 * no-argument constructors and no scope annotation. The RSS method has no provide prefix, and its
 * factory class and proxy take that bare name.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.RssFeedController;
import com.obdetia.android.home.TimelineController;
import com.obdetia.android.task.TaskFragmentController;

import dagger.Provides;

@dagger.Module
public class HomeModule {
    @Provides
    TaskFragmentController provideTaskFragmentController(){
        return new TaskFragmentController();
    }

    @Provides
    TimelineController provideTimeLineController(){
        return new TimelineController();
    }

    @Provides
    RssFeedController rssFeedController(){
        return new RssFeedController();
    }

}
