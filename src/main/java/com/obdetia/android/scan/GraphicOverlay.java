/*
 * A view that draws graphics over a camera image or a photo, such as the boxes of recognised text.
 * Graphics are given coordinates in the source image; setImageSourceInfo tells the overlay the
 * image's size, and each graphic maps its coordinates to the view through translateX and
 * translateY, which scale by the ratio of the view size to the image size.
 */
package com.obdetia.android.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay extends View {

    private final Object mLock = new Object();
    private final List<Graphic> mGraphics = new ArrayList<>();
    private int mImageWidth;
    private int mImageHeight;
    private float mWidthScaleFactor = 1.0f;
    private float mHeightScaleFactor = 1.0f;

    /**
     * One item drawn on the overlay. Subclasses draw in view coordinates, converting the source
     * image coordinates they hold with translateX and translateY.
     */
    public abstract static class Graphic {
        private GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Maps an x coordinate of the source image to the view. For example, x 100 on a 1000 px
         * wide image shown in a 500 px wide overlay gives 50.
         */
        public float translateX(float x) {
            return x * mOverlay.mWidthScaleFactor;
        }

        public float translateY(float y) {
            return y * mOverlay.mHeightScaleFactor;
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the size of the image the graphics' coordinates refer to; until it is set, coordinates
     * are used unscaled.
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight) {
        synchronized (mLock) {
            mImageWidth = imageWidth;
            mImageHeight = imageHeight;
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            if (mImageWidth > 0 && mImageHeight > 0) {
                mWidthScaleFactor = (float) getWidth() / mImageWidth;
                mHeightScaleFactor = (float) getHeight() / mImageHeight;
            }
            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
