/*
 * Builds a new RestClientManager, with fresh HTTP clients, on every call.
 */
package com.obdetia.android.network;

import android.content.Context;

public class RestClientManagerFactory {

    public RestClientManager getRestClient(Context context) {
        return new RestClientManager(context);
    }
}
