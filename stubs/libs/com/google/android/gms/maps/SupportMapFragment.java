// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose served version (17) is
// built on AndroidX and does not fit the support library's Fragment this app uses. The fragment
// shows a map view without tiles (none can be had): a grid of the map's tiles that follows the
// camera, the camera's coordinates, and a note that no map imagery is available; dragging pans
// the camera. getMapAsync hands the fragment's GoogleMap to the callback on the main thread once
// the view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MapCanvasView mMapView;

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMapView != null) {
            deliver(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new MapCanvasView(inflater.getContext(), mMap);
        mMap.attachView(mMapView);
        return mMapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            deliver(callback);
        }
        mPendingCallbacks.clear();
    }

    @Override
    public void onDestroyView() {
        mMap.attachView(null);
        mMapView = null;
        super.onDestroyView();
    }

    /**
     * Draws the tile grid around the camera target and pans the camera when dragged.
     */
    private static class MapCanvasView extends View {
        private final GoogleMap mMap;
        private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity;
        private float mLastX;
        private float mLastY;

        MapCanvasView(Context context, GoogleMap map) {
            super(context);
            mMap = map;
            mDensity = getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
            mGridPaint.setColor(Color.rgb(0xB8, 0xB4, 0xA8));
            mGridPaint.setStrokeWidth(mDensity);
            mTextPaint.setColor(Color.rgb(0x40, 0x40, 0x40));
            mTextPaint.setTextSize(12 * mDensity);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    mMap.dragBy(event.getX() - mLastX, event.getY() - mLastY, mDensity);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mMap.dragEnded();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            CameraPosition camera = mMap.getCameraPosition();
            double worldSize = 256.0 * mDensity * Math.pow(2.0, camera.zoom);
            double tile = 256.0 * mDensity;
            double centerX = Projection.worldX(camera.target.longitude, worldSize);
            double centerY = Projection.worldY(camera.target.latitude, worldSize);
            float offsetX = (float) (((getWidth() / 2.0 - centerX) % tile + tile) % tile);
            float offsetY = (float) (((getHeight() / 2.0 - centerY) % tile + tile) % tile);
            for (float x = offsetX; x < getWidth(); x += tile) {
                canvas.drawLine(x, 0, x, getHeight(), mGridPaint);
            }
            for (float y = offsetY; y < getHeight(); y += tile) {
                canvas.drawLine(0, y, getWidth(), y, mGridPaint);
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawText("Map imagery is not available", cx, cy - 24 * mDensity, mTextPaint);
            canvas.drawText(String.format(Locale.US, "%.5f, %.5f  zoom %.0f",
                    camera.target.latitude, camera.target.longitude, camera.zoom), cx, cy + 36 * mDensity, mTextPaint);
        }
    }
}
