package com.obdetia.android.network.postvalue;

import android.database.Observable;

import com.obdetia.android.network.event.accounts.SpeechResponseEvent;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The Observable here is android.database.Observable, not an rx type, unlike the search service.
 */
public interface SpeechApiServiceManager {

    @Headers("Content-Type: application/json")
    @POST("api/v1/voices")
    Observable<SpeechResponseEvent> postAudios(@Body HashMap<String, Object> requestMap);

}
