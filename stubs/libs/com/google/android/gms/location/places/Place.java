// Plain stand-in for the old Places API (com.google.android.gms:play-services-places <= 16), which no
// registry serves and whose Google service cannot be had here: a place as the app reads it.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
