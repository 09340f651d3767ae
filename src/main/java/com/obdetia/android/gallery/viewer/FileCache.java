/*
 * Keeps downloaded attachments in one folder of the app's cache directory, so an attachment that
 * was opened once opens again without a new download. Each remote link maps to one file whose
 * name is built from the link's hash and its last path piece, which keeps the extension.
 */
package com.obdetia.android.gallery.viewer;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileCache {

    private static final String CACHE_FOLDER = "attachments";

    private File mCacheDir;

    /**
     * The folder is created here when missing, so getFile can hand out paths right away.
     */
    public FileCache(Context context) {
        mCacheDir = new File(context.getCacheDir(), CACHE_FOLDER);
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    /**
     * Returns the cache file for a link, whether or not it has been downloaded yet; callers check
     * exists() and length() before using it. For example, ".../files/order.pdf" gives
     * "<hash>_order.pdf".
     */
    public File getFile(String url) {
        String lastSegment = Uri.parse(url).getLastPathSegment();
        String fileName = String.valueOf(url.hashCode());
        if (lastSegment != null) {
            // Only letters, digits, dots, dashes and underscores are kept, so the name is always a
            // valid file name.
            fileName = fileName + "_" + lastSegment.replaceAll("[^A-Za-z0-9._-]", "_");
        }
        return new File(mCacheDir, fileName);
    }
}
