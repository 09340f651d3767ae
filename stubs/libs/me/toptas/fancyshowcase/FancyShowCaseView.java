// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase), which no registry serves:
// a dimmed overlay laid over the activity's window with a hole around the focused view and a
// title; a touch anywhere dismisses it. Only the builder options the app calls are here.
package me.toptas.fancyshowcase;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {

    private static final String PREFS_NAME = "FancyShowCaseViewPrefs";
    private static final int DIM_COLOR = Color.argb(0xBB, 0, 0, 0);

    private final Activity mActivity;
    private final View mFocusView;
    private final FocusShape mFocusShape;
    private final String mShowOnceId;
    private final int mBorderColor;
    private final int mBorderSize;
    private final int mDelay;
    private final boolean mFocusAnimation;
    private final DismissListener mDismissListener;
    private final TextView mTitleView;

    private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mDimPath = new Path();
    private final RectF mFocusRect = new RectF();
    private final int[] mLocation = new int[2];
    private final int[] mOwnLocation = new int[2];
    private ValueAnimator mAnimator;
    private float mAnimationInset;

    private FancyShowCaseView(Builder builder) {
        super(builder.mActivity);
        mActivity = builder.mActivity;
        mFocusView = builder.mFocusView;
        mFocusShape = builder.mFocusShape;
        mShowOnceId = builder.mShowOnceId;
        mBorderColor = builder.mBorderColor;
        mBorderSize = builder.mBorderSize;
        mDelay = builder.mDelay;
        mFocusAnimation = builder.mFocusAnimation;
        mDismissListener = builder.mDismissListener;

        setWillNotDraw(false);
        setClickable(true);
        mDimPaint.setColor(DIM_COLOR);
        mDimPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderSize);
        mDimPath.setFillType(Path.FillType.EVEN_ODD);

        mTitleView = new TextView(mActivity);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        if (builder.mTitleStyle != 0) {
            TextViewCompat.setTextAppearance(mTitleView, builder.mTitleStyle);
        }
        mTitleView.setGravity(builder.mTitleGravity);
        mTitleView.setText(builder.mTitle);
        int padding = dp(16);
        mTitleView.setPadding(padding, padding, padding, padding);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lays the showcase over the window, after the builder's delay. A showOnce id that was
     * shown before skips it and tells the listener.
     */
    public void show() {
        if (mShowOnceId != null) {
            SharedPreferences prefs = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs.getBoolean(mShowOnceId, false)) {
                if (mDismissListener != null) {
                    mDismissListener.onSkipped(mShowOnceId);
                }
                return;
            }
        }
        Runnable attach = new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinishing() || getParent() != null) {
                    return;
                }
                ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
                root.addView(FancyShowCaseView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mShowOnceId != null) {
                    mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                            .putBoolean(mShowOnceId, true).apply();
                }
                if (mFocusAnimation) {
                    startFocusAnimation();
                }
            }
        };
        if (mDelay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(attach, mDelay);
        } else {
            attach.run();
        }
    }

    /**
     * Takes the overlay off the window without telling the listener.
     */
    void removeFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void dismiss() {
        removeFromWindow();
        if (mDismissListener != null) {
            mDismissListener.onDismiss(mShowOnceId);
        }
    }

    private void startFocusAnimation() {
        mAnimator = ValueAnimator.ofFloat(0f, dp(6));
        mAnimator.setDuration(800);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationInset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    /**
     * Finds the focused view's rectangle in this overlay's coordinates, widened a little; empty
     * when there is no focused view or it is not on screen.
     */
    private boolean computeFocusRect() {
        if (mFocusView == null || !mFocusView.isShown() || mFocusView.getWidth() == 0) {
            mFocusRect.setEmpty();
            return false;
        }
        mFocusView.getLocationInWindow(mLocation);
        getLocationInWindow(mOwnLocation);
        float left = mLocation[0] - mOwnLocation[0];
        float top = mLocation[1] - mOwnLocation[1];
        float pad = dp(8) + mAnimationInset;
        mFocusRect.set(left - pad, top - pad,
                left + mFocusView.getWidth() + pad, top + mFocusView.getHeight() + pad);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        int titleHeight = mTitleView.getMeasuredHeight();
        int titleTop;
        if (computeFocusRect()) {
            // Below the hole when it sits in the upper half, above it otherwise.
            if (mFocusRect.centerY() < height / 2f) {
                titleTop = (int) mFocusRect.bottom + dp(8);
            } else {
                titleTop = (int) mFocusRect.top - dp(8) - titleHeight;
            }
            titleTop = Math.max(0, Math.min(titleTop, height - titleHeight));
        } else {
            titleTop = (height - titleHeight) / 2;
        }
        mTitleView.layout(0, titleTop, right - left, titleTop + titleHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mDimPath.reset();
        mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        boolean hasFocus = computeFocusRect();
        float radius = dp(8);
        if (hasFocus && mFocusShape == FocusShape.ROUNDED_RECTANGLE) {
            mDimPath.addRoundRect(mFocusRect, radius, radius, Path.Direction.CW);
        }
        canvas.drawPath(mDimPath, mDimPaint);
        if (hasFocus && mBorderSize > 0) {
            canvas.drawRoundRect(mFocusRect, radius, radius, mBorderPaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Activity mActivity;
        private View mFocusView;
        private String mTitle;
        private int mTitleStyle;
        private int mTitleGravity = Gravity.CENTER;
        private boolean mFocusAnimation = true;
        private String mShowOnceId;
        private FocusShape mFocusShape = FocusShape.ROUNDED_RECTANGLE;
        private int mBorderColor = Color.WHITE;
        private int mBorderSize;
        private int mDelay;
        private DismissListener mDismissListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder focusOn(View view) {
            mFocusView = view;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder titleStyle(int style, int titleGravity) {
            mTitleStyle = style;
            mTitleGravity = titleGravity;
            return this;
        }

        public Builder disableFocusAnimation() {
            mFocusAnimation = false;
            return this;
        }

        public Builder showOnce(String id) {
            mShowOnceId = id;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            mFocusShape = focusShape;
            return this;
        }

        public Builder focusBorderColor(int focusBorderColor) {
            mBorderColor = focusBorderColor;
            return this;
        }

        public Builder focusBorderSize(int focusBorderSize) {
            mBorderSize = focusBorderSize;
            return this;
        }

        public Builder delay(int delayMillis) {
            mDelay = delayMillis;
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            mDismissListener = dismissListener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
