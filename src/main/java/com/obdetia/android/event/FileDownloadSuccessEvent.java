/*
 * An event that reports a finished download: the list position, the saved file name and an id.
 */
package com.obdetia.android.event;

public class FileDownloadSuccessEvent {

    public int mPosition;
    public String mFileName;
    public String mId;

    public FileDownloadSuccessEvent(int position, String fileName, String id) {
        this.mPosition = position;
        this.mFileName = fileName;
        this.mId = id;
    }
}
