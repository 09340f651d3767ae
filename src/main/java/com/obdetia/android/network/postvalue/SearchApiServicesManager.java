/*
 * Defines a Retrofit interface for global autosuggest search: globalSearch sends a GET with each
 * map entry as a query parameter and returns an RxJava Observable of GlobalSearchResponseEvent.
 */
package com.obdetia.android.network.postvalue;

import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchApiServicesManager
{
    @Headers("Content-Type: application/json")
    @GET("api/v1/users/global_autosuggest")
    Observable<GlobalSearchResponseEvent> globalSearch(@QueryMap Map<String, String> requestMap);


}
