// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose served version (17) is
// built on AndroidX and does not fit the support library this app uses: converts between
// latitude/longitude and pixels of the map view, with the Web Mercator projection the real maps
// use (256 dp tiles, the world doubling in size with each zoom level).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    private final double mWorldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mWorldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
    }

    static double worldX(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    static double worldY(double latitude, double worldSize) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    static LatLng fromWorld(double x, double y, double worldSize) {
        double longitude = x / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng location) {
        double centerX = worldX(mCamera.target.longitude, mWorldSize);
        double centerY = worldY(mCamera.target.latitude, mWorldSize);
        double x = worldX(location.longitude, mWorldSize) - centerX + mWidth / 2.0;
        double y = worldY(location.latitude, mWorldSize) - centerY + mHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double centerX = worldX(mCamera.target.longitude, mWorldSize);
        double centerY = worldY(mCamera.target.latitude, mWorldSize);
        double x = centerX + point.x - mWidth / 2.0;
        double y = centerY + point.y - mHeight / 2.0;
        y = Math.max(0, Math.min(mWorldSize, y));
        return fromWorld(x, y, mWorldSize);
    }
}
