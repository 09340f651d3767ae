// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose served version (17) is
// built on AndroidX and does not fit the support library this app uses: makes camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    /** Zoom levels the map accepts, as Google's maps do. */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, -1f);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }
}
