/*
 * Extends BaseResponseEvent with three strings that Gson binds from the JSON keys languageCode,
 * text and voice_file.
 */
package com.obdetia.android.network.event.accounts;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

public class SpeechResponseEvent extends BaseResponseEvent {


    @SerializedName("languageCode")
    public String SelectedLanguage;

    @SerializedName("text")
    public String Voicetext;

    @SerializedName("voice_file")
    public String Voice;

}
