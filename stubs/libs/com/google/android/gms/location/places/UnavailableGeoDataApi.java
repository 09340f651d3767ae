// Plain stand-in for the old Places API (com.google.android.gms:play-services-places <= 16), which no
// registry serves and whose Google service cannot be had here: every look-up and query completes
// at once with a not-connected status and nothing found.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;

class UnavailableGeoDataApi implements GeoDataApi {

    static Status unavailableStatus() {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Places is not available on this device");
    }

    @Override
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        return new CompletedPendingResult<>(
                new PlaceBuffer(unavailableStatus(), Collections.<Place>emptyList()));
    }

    @Override
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                  LatLngBounds bounds, AutocompleteFilter filter) {
        return new CompletedPendingResult<>(
                new AutocompletePredictionBuffer(unavailableStatus(), Collections.<AutocompletePrediction>emptyList()));
    }
}
