package com.obdetia.android.network;

import com.obdetia.android.network.event.LocationBookmarkListEvent;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Runs on the signed client, so both calls carry the stored auth cookie.
 */
public interface LocationApiManager {

    /**
     * Adds a bookmark with the specified parameter.
     * @param params to add bookmark
     * @return response wrapped in {@link Call}
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/users/add_bookmark")
    Call<ResponseBody> postAddLocationBookMark(@Body LocationBookmarkListEvent.Location params);

    /**
     * Gets the bookmarked locations of the logged in user.
     * @return bookmark items wrapped in {@link Observable}
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/users/get_bookmarks")
    Observable<LocationBookmarkListEvent>getBookMarkLocations();
}
