/*
 * Adapts TaskModule's provideTempTaskLocalRepository method to dagger's Factory interface: create
 * binds a module, and each get call re-invokes the module method and rejects a null result.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.task.Repository.TempTaskLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskModule_ProvideTempTaskLocalRepositoryFactory implements Factory<TempTaskLocalRepository> {
    private final TaskModule module;

    public TaskModule_ProvideTempTaskLocalRepositoryFactory(TaskModule module) {
        this.module = module;
    }

    @Override
    public TempTaskLocalRepository get() {
        // A null from the module raises a NullPointerException with the message below; a non-null
        // value is returned as is, with no caching in this factory.
        return Preconditions.checkNotNull(
                module.provideTempTaskLocalRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TempTaskLocalRepository> create(TaskModule module) {
        return new TaskModule_ProvideTempTaskLocalRepositoryFactory(module);
    }

    /** Proxies {@link TaskModule#provideTempTaskLocalRepository()}. */
    public static TempTaskLocalRepository proxyProvideTempTaskLocalRepository(TaskModule instance) {
        return instance.provideTempTaskLocalRepository();
    }

}
