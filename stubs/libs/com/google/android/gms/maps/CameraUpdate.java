// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose served version (17) is
// built on AndroidX and does not fit the support library this app uses: a change to the camera,
// made by CameraUpdateFactory. A null target or a negative zoom leaves that part unchanged.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        LatLng target = mTarget != null ? mTarget : position.target;
        float zoom = mZoom >= 0 ? mZoom : position.zoom;
        return new CameraPosition(target, zoom);
    }
}
