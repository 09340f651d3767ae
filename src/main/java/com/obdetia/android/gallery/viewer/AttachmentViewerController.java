/*
 * Fetches the files the attachment viewer shows. A link without a scheme is a path on the files
 * host, the same host the attachment lists load their thumbnails from; a link with a scheme is
 * used as it is. Remote files are downloaded once into the FileCache and read from there on later
 * views; local content and file links are never downloaded.
 */
package com.obdetia.android.gallery.viewer;

import android.net.Uri;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManagerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttachmentViewerController {

    private static final String FILES_HOST = "https://www.files-host.example/files/";

    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    private FileCache mFileCache;
    private OkHttpClient mHttpClient;

    /**
     * Must run before getAttachmentFile, since mApp is only set by the component here.
     */
    public void injectDependencies(AttachmentViewerFragment fragment) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mFileCache = new FileCache(fragment.getActivity());
        mHttpClient = new OkHttpClient();
    }

    /**
     * Turns a stored link into a loadable address. For example, "case/12/order.pdf" gives
     * "https://www.files-host.example/files/case/12/order.pdf", while "content://..." and
     * "https://..." stay unchanged.
     */
    public String resolveLink(String link) {
        if (Uri.parse(link).getScheme() != null) {
            return link;
        }
        return FILES_HOST + link;
    }

    /**
     * Emits the local file that holds the attachment, downloading it first when it is remote and
     * not cached yet. Nothing runs until the caller subscribes; the download runs on the io
     * scheduler and the file is delivered on the main thread.
     */
    public Observable<File> getAttachmentFile(final String link) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                String address = resolveLink(link);
                Uri uri = Uri.parse(address);
                if ("file".equals(uri.getScheme())) {
                    return new File(uri.getPath());
                }
                File file = mFileCache.getFile(address);
                if (file.exists() && file.length() > 0) {
                    return file;
                }
                if ("content".equals(uri.getScheme())) {
                    copy(mApp.getContentResolver().openInputStream(uri), file);
                    return file;
                }
                if (!NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
                    throw new IOException("No network connection to download " + address);
                }
                download(address, file);
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void download(String address, File file) throws IOException {
        Request request = new Request.Builder().url(address).build();
        Response response = mHttpClient.newCall(request).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Download of " + address + " failed with code " + response.code());
            }
            copy(body.byteStream(), file);
        } finally {
            response.close();
        }
    }

    /**
     * Writes into a temporary file first and renames it at the end, so an interrupted copy never
     * leaves a half-written file that later looks cached.
     */
    private void copy(InputStream inputStream, File file) throws IOException {
        if (inputStream == null) {
            throw new IOException("Unable to read " + file.getName());
        }
        File partFile = new File(file.getPath() + ".part");
        OutputStream outputStream = new FileOutputStream(partFile);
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
        if (!partFile.renameTo(file)) {
            partFile.delete();
            throw new IOException("Unable to store " + file.getName());
        }
    }
}
