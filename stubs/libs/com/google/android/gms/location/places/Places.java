// Plain stand-in for the old Places API (com.google.android.gms:play-services-places <= 16), which no
// registry serves and whose Google service cannot be had here. GEO_DATA_API can be added to a real
// GoogleApiClient; its client reports the API unavailable when connecting, so the client's
// connection fails. GeoDataApi answers every look-up and query with a not-connected status and no
// places or suggestions.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>(
            "Places.GEO_DATA_API", new UnavailablePlacesClient.Builder(), new Api.ClientKey<UnavailablePlacesClient>());

    public static final GeoDataApi GeoDataApi = new UnavailableGeoDataApi();

    private Places() {
    }
}
