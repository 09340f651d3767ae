package com.obdetia.android;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit interface of the news feed. The feed is XML read by the SimpleXml converter, and its
 * client has no Rx adapter, so the method returns a Call. The path is resolved against
 * RestClientManager.BASE_RSS.
 */
public interface RssApiServiceManager {

    @GET
    Call<RssFeed> getRssFeed(@Url String feedPath);
}
