package com.obdetia.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers for attachments: turning a picked Uri into a File that can be uploaded, and telling
 * images and PDFs apart by their extension.
 */
public class FileUtils {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String PDF_EXTENSION = "pdf";
    private static final String ATTACHMENT_DIR = "attachments";

    private FileUtils() {
    }

    /**
     * A file:// Uri (or a bare path) maps straight to its File. A content:// Uri is copied into the
     * app's cache under its display name, because a provider's document has no path the app may
     * read. Returns null when the content cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        File dir = new File(context.getCacheDir(), ATTACHMENT_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, getDisplayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            LogUtils.logException(e);
            return null;
        }
        return file;
    }

    /**
     * The provider's display name, else the last path segment of the Uri.
     */
    private static String getDisplayName(Context context, Uri uri) {
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {
            name = cursor.getString(0);
        }
        CursorUtils.closeCursor(cursor);
        if (Utils.isEmptyString(name)) {
            name = uri.getLastPathSegment();
        }
        if (Utils.isEmptyString(name)) {
            name = "attachment_" + System.currentTimeMillis();
        }
        // A name taken from a path segment may still hold separators.
        return new File(name).getName();
    }

    /**
     * Takes an extension without the dot, e.g. "png"; the case is ignored.
     */
    public static boolean isImageFile(String extension) {
        if (Utils.isEmptyString(extension)) {
            return false;
        }
        String lower = extension.toLowerCase(Locale.ENGLISH);
        for (String imageExtension : IMAGE_EXTENSIONS) {
            if (imageExtension.equals(lower)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPdfFile(String extension) {
        return !Utils.isEmptyString(extension) && PDF_EXTENSION.equalsIgnoreCase(extension);
    }
}
