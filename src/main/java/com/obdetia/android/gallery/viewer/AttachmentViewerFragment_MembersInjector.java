package com.obdetia.android.gallery.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the controller field on AttachmentViewerFragment; called from the app component's
 * inject(AttachmentViewerFragment). Each injection gets the controller the provider returns then.
 */
public final class AttachmentViewerFragment_MembersInjector
    implements MembersInjector<AttachmentViewerFragment> {
  private final Provider<AttachmentViewerController> mAttachmentViewerControllerProvider;

  public AttachmentViewerFragment_MembersInjector(
      Provider<AttachmentViewerController> mAttachmentViewerControllerProvider) {
    this.mAttachmentViewerControllerProvider = mAttachmentViewerControllerProvider;
  }

  public static MembersInjector<AttachmentViewerFragment> create(
      Provider<AttachmentViewerController> mAttachmentViewerControllerProvider) {
    return new AttachmentViewerFragment_MembersInjector(mAttachmentViewerControllerProvider);
  }

  @Override
  public void injectMembers(AttachmentViewerFragment instance) {
    injectMAttachmentViewerController(instance, mAttachmentViewerControllerProvider.get());
  }

  public static void injectMAttachmentViewerController(
      AttachmentViewerFragment instance, AttachmentViewerController mAttachmentViewerController) {
    instance.mAttachmentViewerController = mAttachmentViewerController;
  }
}
