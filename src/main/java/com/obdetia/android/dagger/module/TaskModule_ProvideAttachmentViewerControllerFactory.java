/*
 * Supplies AttachmentViewerController through the stored TaskModule; each get() calls the module
 * method, which builds a new controller, so no instance is shared via this factory.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.gallery.viewer.AttachmentViewerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskModule_ProvideAttachmentViewerControllerFactory implements Factory<AttachmentViewerController> {
  private final TaskModule module;

  public TaskModule_ProvideAttachmentViewerControllerFactory(TaskModule module) {
    this.module = module;
  }

  /**
   * The null check throws NullPointerException if the module returns null, which the shown
   * TaskModule never does.
   */
  @Override
  public AttachmentViewerController get() {
    return Preconditions.checkNotNull(
        module.provideAttachmentViewerController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttachmentViewerController> create(TaskModule module) {
    return new TaskModule_ProvideAttachmentViewerControllerFactory(module);
  }

  /** Proxies {@link TaskModule#provideAttachmentViewerController()}. */
  public static AttachmentViewerController proxyProvideAttachmentViewerController(TaskModule instance) {
    // Direct call without the null check.
    return instance.provideAttachmentViewerController();
  }
}
