/*
 * Registers task-related controllers and repositories with the dependency graph. Every provider
 * builds a fresh object with a no-argument constructor and carries no scope annotation, so each
 * injection gets its own instance rather than a shared one.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.gallery.viewer.AttachmentViewerController;
import com.obdetia.android.task.NewTaskActivityController;
import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository;
import com.obdetia.android.task.Repository.TempTaskLocalRepository;

import dagger.Provides;

@dagger.Module
public class TaskModule {

    @Provides
    NewTaskActivityController provideNewTaskActivityController() {
        return new NewTaskActivityController();
    }

    @Provides
    AttachmentViewerController provideAttachmentViewerController() {
        return new AttachmentViewerController();
    }

    /**
     * Remote and local repositories are separate objects with no shared state set up here.
     */
    @Provides
    TaskRemoteRepository provideTaskRemoteRepository(){
        return new TaskRemoteRepository();
    }

    @Provides
    TaskLocalRepository provideTaskLocalRepository(){
        return new TaskLocalRepository();
    }

    @Provides
    TempTaskLocalRepository provideTempTaskLocalRepository(){
        return new TempTaskLocalRepository();
    }
}
