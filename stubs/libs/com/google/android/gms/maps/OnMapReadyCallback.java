// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose served version (17) is
// built on AndroidX and does not fit the support library this app uses: told when a map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
