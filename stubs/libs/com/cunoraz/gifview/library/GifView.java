// Stand-in for the GifView library (com.cunoraz.gifview.library, com.github.Cutta:GifView), which no
// registry serves: a view that plays a GIF resource with android.graphics.Movie, and shows its
// first frame when the platform cannot decode it as a movie. The GIF comes from the layout
// attribute gif (app:gif="@drawable/..." or "@raw/..."; the attribute must be declared in the
// app's res/values). Only play and pause are called by the app.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    private static final String TAG = "GifView";
    private static final String ATTR_GIF = "gif";
    /** Frame time used for a GIF that reports no duration. */
    private static final int DEFAULT_DURATION = 1000;

    private Movie mMovie;
    private Bitmap mStillFrame;
    private boolean mPlaying;
    private long mStartTime;
    private int mPausedTime;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie draws only on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int resource = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (ATTR_GIF.equals(attrs.getAttributeName(i))) {
                    resource = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (resource != 0) {
            load(resource);
        }
    }

    private void load(int resource) {
        try (InputStream stream = getResources().openRawResource(resource)) {
            mMovie = Movie.decodeStream(stream);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "GIF resource could not be read as a movie", e);
            mMovie = null;
        }
        if (mMovie == null || mMovie.width() <= 0) {
            mMovie = null;
            mStillFrame = BitmapFactory.decodeResource(getResources(), resource);
        }
    }

    /**
     * Starts the animation, or resumes it where pause left it.
     */
    public void play() {
        if (!mPlaying) {
            mStartTime = SystemClock.uptimeMillis() - mPausedTime;
            mPlaying = true;
            invalidate();
        }
    }

    /**
     * Holds the animation on its current frame.
     */
    public void pause() {
        if (mPlaying) {
            mPausedTime = currentFrameTime();
            mPlaying = false;
            invalidate();
        }
    }

    private int currentFrameTime() {
        if (mMovie == null) {
            return 0;
        }
        int duration = mMovie.duration() > 0 ? mMovie.duration() : DEFAULT_DURATION;
        if (!mPlaying) {
            return mPausedTime;
        }
        return (int) ((SystemClock.uptimeMillis() - mStartTime) % duration);
    }

    private int contentWidth() {
        if (mMovie != null) {
            return mMovie.width();
        }
        return mStillFrame != null ? mStillFrame.getWidth() : 0;
    }

    private int contentHeight() {
        if (mMovie != null) {
            return mMovie.height();
        }
        return mStillFrame != null ? mStillFrame.getHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(contentWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = contentWidth();
        int contentHeight = contentHeight();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availableWidth / (float) contentWidth, availableHeight / (float) contentHeight);
        float left = getPaddingLeft() + (availableWidth - contentWidth * scale) / 2f;
        float top = getPaddingTop() + (availableHeight - contentHeight * scale) / 2f;

        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        if (mMovie != null) {
            mMovie.setTime(currentFrameTime());
            mMovie.draw(canvas, 0, 0);
        } else {
            canvas.drawBitmap(mStillFrame, 0, 0, null);
        }
        canvas.restore();

        if (mPlaying && mMovie != null && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
