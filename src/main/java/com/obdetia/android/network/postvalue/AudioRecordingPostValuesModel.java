/*
 * Holds a Gson model for a voice payload: the text, the voice file and a language code, kept in
 * private fields behind getters and setters. The JSON keys come from @SerializedName, so renaming
 * the fields or accessors leaves the wire keys unchanged.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class AudioRecordingPostValuesModel{

    @SerializedName("text")
    private String mText;

    @SerializedName("voice_file")
    private String mVoicefile;

    /**
     * Unlike the other keys in this file, this one is camel case; the key must match exactly.
     */
    @SerializedName("languageCode")
    private String mLanguage;

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public String getmVoicefile() {
        return mVoicefile;
    }

    public void setmVoicefile(String mVoicefile) {
        this.mVoicefile = mVoicefile;
    }

    public String getmLanguage() {
        return mLanguage;
    }

    public void setmLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }
}
