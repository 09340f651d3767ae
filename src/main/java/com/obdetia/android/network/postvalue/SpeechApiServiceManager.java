package com.obdetia.android.network.postvalue;

import com.obdetia.android.network.event.accounts.SpeechResponseEvent;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Returns an rx Observable, which the client's RxJava call adapter serves, like the other services.
 */
public interface SpeechApiServiceManager {

    @Headers("Content-Type: application/json")
    @POST("api/v1/voices")
    Observable<SpeechResponseEvent> postAudios(@Body HashMap<String, Object> requestMap);

}
