/*
 * Adapts TaskModule's provideTaskRemoteRepository method to dagger's Factory interface; get
 * delegates to the stored module each time, so whether callers share one repository depends only
 * on what that method returns.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.task.Repository.TaskRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskModule_ProvideTaskRemoteRepositoryFactory implements Factory<TaskRemoteRepository> {

    private final TaskModule module;

    public TaskModule_ProvideTaskRemoteRepositoryFactory(TaskModule module) {
        this.module = module;
    }

    @Override
    public TaskRemoteRepository get() {
        return Preconditions.checkNotNull(
                module.provideTaskRemoteRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TaskRemoteRepository> create(TaskModule module) {
        return new TaskModule_ProvideTaskRemoteRepositoryFactory(module);
    }

    /** Proxies {@link TaskModule#provideTaskRemoteRepository()}. */
    public static TaskRemoteRepository proxyProvideTaskRemoteRepository(TaskModule instance) {
        // Unlike get, this proxy returns the module's result unchecked, so a null from
        // provideTaskRemoteRepository passes straight through.
        return instance.provideTaskRemoteRepository();
    }

}
