// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose served version (17) is
// built on AndroidX and does not fit the support library this app uses. No map tiles can be had,
// so the map keeps its camera in memory and draws a tile grid that follows it (see
// SupportMapFragment); the camera moves by code or by dragging, and each move ends with the
// camera-idle listener being told, on the main thread.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mIdle = new Runnable() {
        @Override
        public void run() {
            mIdlePending = false;
            if (mOnCameraIdleListener != null) {
                mOnCameraIdleListener.onCameraIdle();
            }
        }
    };
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private OnCameraIdleListener mOnCameraIdleListener;
    private boolean mIdlePending;
    private View mView;

    GoogleMap() {
    }

    void attachView(View view) {
        mView = view;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.applyTo(mCameraPosition);
        cameraMoved();
    }

    /**
     * Without tiles to animate between, the change is applied at once, like moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public Projection getProjection() {
        int width = mView != null ? mView.getWidth() : 0;
        int height = mView != null ? mView.getHeight() : 0;
        float density = mView != null ? mView.getResources().getDisplayMetrics().density : 1f;
        return new Projection(mCameraPosition, width, height, density);
    }

    /**
     * Moves the camera target by a drag of dx, dy pixels; the idle listener is told when the
     * drag ends (dragEnded).
     */
    void dragBy(float dx, float dy, float density) {
        double worldSize = 256.0 * density * Math.pow(2.0, mCameraPosition.zoom);
        double x = Projection.worldX(mCameraPosition.target.longitude, worldSize) - dx;
        double y = Projection.worldY(mCameraPosition.target.latitude, worldSize) - dy;
        y = Math.max(0, Math.min(worldSize, y));
        mCameraPosition = new CameraPosition(Projection.fromWorld(x, y, worldSize), mCameraPosition.zoom);
        if (mView != null) {
            mView.invalidate();
        }
    }

    void dragEnded() {
        cameraMoved();
    }

    private void cameraMoved() {
        if (mView != null) {
            mView.invalidate();
        }
        if (!mIdlePending) {
            mIdlePending = true;
            mHandler.post(mIdle);
        }
    }
}
