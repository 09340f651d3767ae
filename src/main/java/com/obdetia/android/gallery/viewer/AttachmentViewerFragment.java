/*
 * One page of the attachment viewer: shows a single attachment full size. Images load through
 * Glide straight from their link; PDFs are fetched into the file cache by the controller and each
 * page is rendered to a bitmap; any other file shows its name with an Open button that hands the
 * link to an app that can show it. The attachment comes in the fragment's arguments, so a page
 * rebuilt by the pager after a configuration change shows the same file.
 */
package com.obdetia.android.gallery.viewer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AttachmentViewerFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "vvAttachmentViewer";
    private static final String ARG_ATTACHMENT = "attachment";

    @Inject
    AttachmentViewerController mAttachmentViewerController;

    private BaseAttachmentResponseEvent mAttachment;
    private ImageView mImageView;
    private View mPdfScrollView;
    private LinearLayout mPdfPagesLay;
    private View mFileLay;
    private ProgressBar mProgressBar;
    private TextView mErrorTv;
    private Subscription mSubscription;

    public static AttachmentViewerFragment newInstance(BaseAttachmentResponseEvent attachment) {
        AttachmentViewerFragment fragment = new AttachmentViewerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ATTACHMENT, attachment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mAttachmentViewerController, which injectDependencies then prepares.
        ObdeTiaApplication.getAppComponent().inject(this);
        mAttachment = getArguments().getParcelable(ARG_ATTACHMENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attachment_viewer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAttachmentViewerController.injectDependencies(this);
        mImageView = view.findViewById(R.id.attachment_image_iv);
        mPdfScrollView = view.findViewById(R.id.attachment_pdf_sv);
        mPdfPagesLay = view.findViewById(R.id.attachment_pdf_pages_lay);
        mFileLay = view.findViewById(R.id.attachment_file_lay);
        mProgressBar = view.findViewById(R.id.attachment_progress);
        mErrorTv = view.findViewById(R.id.attachment_error_tv);
        TextView nameTv = view.findViewById(R.id.attachment_name_tv);
        view.findViewById(R.id.attachment_open_btn).setOnClickListener(this);

        nameTv.setText(mAttachment.name);
        if (mAttachment.link == null || mAttachment.link.isEmpty()) {
            showError();
            return;
        }
        String extension = getExtension();
        if (FileUtils.isImageFile(extension)) {
            showImage();
        } else if (FileUtils.isPdfFile(extension)) {
            showPdf();
        } else {
            mFileLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The extension is read from the name, and from the link when the name has none. For example,
     * "order.final.pdf" gives "pdf".
     */
    private String getExtension() {
        String source = mAttachment.name != null && mAttachment.name.contains(".") ? mAttachment.name : mAttachment.link;
        int dot = source.lastIndexOf('.');
        return dot >= 0 ? source.substring(dot + 1).toLowerCase() : "";
    }

    private void showImage() {
        mImageView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(mAttachmentViewerController.resolveLink(mAttachment.link))
                .into(mImageView);
    }

    private void showPdf() {
        mProgressBar.setVisibility(View.VISIBLE);
        final int pageWidth = getResources().getDisplayMetrics().widthPixels;
        mSubscription = mAttachmentViewerController.getAttachmentFile(mAttachment.link)
                .observeOn(Schedulers.computation())
                .map(new Func1<File, List<Bitmap>>() {
                    @Override
                    public List<Bitmap> call(File file) {
                        try {
                            return renderPdf(file, pageWidth);
                        } catch (Exception e) {
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Bitmap>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Unable to show " + mAttachment.link, e);
                        mProgressBar.setVisibility(View.GONE);
                        showError();
                    }

                    @Override
                    public void onNext(List<Bitmap> pages) {
                        mProgressBar.setVisibility(View.GONE);
                        mPdfScrollView.setVisibility(View.VISIBLE);
                        for (Bitmap page : pages) {
                            ImageView pageView = new ImageView(getContext());
                            pageView.setAdjustViewBounds(true);
                            pageView.setImageBitmap(page);
                            mPdfPagesLay.addView(pageView);
                        }
                    }
                });
    }

    /**
     * Each page is drawn at the screen width, keeping its aspect ratio, on a white background,
     * since PDF pages are transparent where nothing is printed.
     */
    private List<Bitmap> renderPdf(File file, int pageWidth) throws Exception {
        List<Bitmap> pages = new ArrayList<>();
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = new PdfRenderer(descriptor);
        try {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int pageHeight = (int) ((long) pageWidth * page.getHeight() / page.getWidth());
                Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                pages.add(bitmap);
            }
        } finally {
            renderer.close();
            descriptor.close();
        }
        return pages;
    }

    private void showError() {
        mErrorTv.setVisibility(View.VISIBLE);
        mFileLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.attachment_open_btn) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAttachmentViewerController.resolveLink(mAttachment.link)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), getString(R.string.attachment_no_app), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A download still running is dropped, so its result never touches the released views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
