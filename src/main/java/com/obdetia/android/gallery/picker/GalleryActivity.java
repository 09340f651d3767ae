/*
 * Picks one file to attach to a task, evidence, witness or court order. The screen shows the
 * device's images newest first in a grid, read from the media store once the read permission is
 * granted, and a Browse button that opens the system document picker for images and PDFs. The
 * chosen item is copied into the app's own attachments folder, so the later upload still finds it
 * when it runs from a background worker, and the copy's file Uri is returned with RESULT_OK to the
 * caller's onActivityResult under REQUEST_CODE (100).
 */
package com.obdetia.android.gallery.picker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.R;
import com.obdetia.android.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryActivity extends BaseAppCompatActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Request code the callers match in onActivityResult.
     */
    public static final int REQUEST_CODE = 100;
    private static final int REQUEST_CODE_BROWSE = 101;
    private static final int GALLERY_LOADER_ID = 760;
    private static final String ATTACHMENT_FOLDER = "attachments";

    private RecyclerView mGalleryRecyclerView;
    private GalleryImageAdapter mGalleryImageAdapter;
    private TextView mEmptyTv;
    private ProgressBar mProgressBar;

    /**
     * Starts the picker for a result under REQUEST_CODE; the optional bundle is copied into the
     * intent.
     */
    public static void startForResult(Activity activity, @Nullable Bundle extraBundle) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        if (extraBundle != null) {
            intent.putExtras(extraBundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setToolBar(getString(R.string.gallery_title), true);

        mEmptyTv = findViewById(R.id.gallery_empty_tv);
        mProgressBar = findViewById(R.id.gallery_progress);
        findViewById(R.id.gallery_browse_btn).setOnClickListener(this);

        mGalleryRecyclerView = findViewById(R.id.gallery_rv);
        mGalleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mGalleryImageAdapter = new GalleryImageAdapter();
        mGalleryRecyclerView.setAdapter(mGalleryImageAdapter);

        // Without the permission the grid stays empty until the user allows it; Browse works either
        // way, because the document picker grants access to the one item chosen.
        if (PermissionUtils.requestPermission(this, getImagePermission())) {
            getSupportLoaderManager().initLoader(GALLERY_LOADER_ID, null, this);
        } else {
            showEmpty(getString(R.string.gallery_permission_needed));
        }
    }

    /**
     * From Android 13 on, images have their own read permission.
     */
    private String getImagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getSupportLoaderManager().initLoader(GALLERY_LOADER_ID, null, this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gallery_browse_btn) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
            startActivityForResult(Intent.createChooser(intent, getString(R.string.gallery_browse)), REQUEST_CODE_BROWSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BROWSE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            attach(data.getData());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow cancels the pick like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the picked item on the io scheduler and returns its copy; the screen stays open with
     * a message when the copy fails.
     */
    private void attach(final Uri uri) {
        mProgressBar.setVisibility(View.VISIBLE);
        Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                return Uri.fromFile(copyToAttachments(uri));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Uri>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgressBar.setVisibility(View.GONE);
                        showToast(getString(R.string.gallery_attach_failed));
                    }

                    @Override
                    public void onNext(Uri fileUri) {
                        mProgressBar.setVisibility(View.GONE);
                        Intent result = new Intent();
                        result.setData(fileUri);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
    }

    /**
     * The copy keeps the item's display name behind a time prefix, so two picks of files with the
     * same name never overwrite each other. For example, "order.pdf" becomes
     * "1700000000000_order.pdf".
     */
    private File copyToAttachments(Uri uri) throws IOException {
        File folder = new File(getFilesDir(), ATTACHMENT_FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Unable to create " + folder);
        }
        String name = getDisplayName(uri).replaceAll("[^A-Za-z0-9._-]", "_");
        File file = new File(folder, System.currentTimeMillis() + "_" + name);
        InputStream inputStream = getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new IOException("Unable to read " + uri);
        }
        OutputStream outputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            outputStream.close();
            inputStream.close();
        }
        return file;
    }

    /**
     * The provider's display name when it has one, else the last piece of the Uri.
     */
    private String getDisplayName(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        String lastSegment = uri.getLastPathSegment();
        return lastSegment != null ? lastSegment : "attachment";
    }

    private void showEmpty(String message) {
        mEmptyTv.setText(message);
        mEmptyTv.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        ArrayList<Uri> images = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            } while (cursor.moveToNext());
        }
        mGalleryImageAdapter.setImages(images);
        if (images.isEmpty()) {
            showEmpty(getString(R.string.gallery_no_images));
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        mGalleryImageAdapter.setImages(new ArrayList<Uri>());
    }

    /**
     * Grid of image thumbnails; a tap attaches that image.
     */
    private class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.ImageViewHolder> {

        private ArrayList<Uri> mImages = new ArrayList<>();

        void setImages(ArrayList<Uri> images) {
            mImages = images;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            Glide.with(GalleryActivity.this).load(mImages.get(position)).into(holder.mImageView);
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView mImageView;

            ImageViewHolder(View itemView) {
                super(itemView);
                mImageView = itemView.findViewById(R.id.gallery_item_iv);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    attach(mImages.get(position));
                }
            }
        }
    }
}
