// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib), which no registry
// serves: a dimmed overlay laid over the activity's window that highlights one view and shows a
// message box beside it; a touch (anywhere, or on the view, as the dismiss type says) dismisses it
// and tells the GuideListener. Only the builder options the app calls are here.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {

    private static final int DIM_COLOR = Color.argb(0x99, 0, 0, 0);

    private final Activity mActivity;
    private final View mTargetView;
    private final Gravity mGravity;
    private final DismissType mDismissType;
    private final GuideListener mGuideListener;
    private final TextView mMessageView;

    private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mDimPath = new Path();
    private final RectF mTargetRect = new RectF();
    private final int[] mLocation = new int[2];
    private final int[] mOwnLocation = new int[2];

    private GuideView(Builder builder) {
        super(builder.mContext);
        mActivity = findActivity(builder.mContext);
        mTargetView = builder.mTargetView;
        mGravity = builder.mGravity;
        mDismissType = builder.mDismissType;
        mGuideListener = builder.mGuideListener;

        setWillNotDraw(false);
        setClickable(true);
        mDimPaint.setColor(DIM_COLOR);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(dp(2));
        mDimPath.setFillType(Path.FillType.EVEN_ODD);

        mMessageView = new TextView(builder.mContext);
        mMessageView.setText(builder.mTitle);
        mMessageView.setTextColor(Color.BLACK);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.mTitleTextSize);
        mMessageView.setGravity(android.view.Gravity.CENTER);
        int padding = dp(12);
        mMessageView.setPadding(padding, padding, padding, padding);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(dp(6));
        mMessageView.setBackground(box);
        addView(mMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lays the guide over the activity's window.
     */
    public void show() {
        if (mActivity == null || mActivity.isFinishing() || getParent() != null) {
            return;
        }
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mGuideListener != null) {
            mGuideListener.onDismiss(mTargetView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean onTarget = computeTargetRect() && mTargetRect.contains(event.getX(), event.getY());
            if (mDismissType == DismissType.anywhere || onTarget) {
                dismiss();
            }
        }
        return true;
    }

    private boolean computeTargetRect() {
        if (mTargetView == null || !mTargetView.isShown() || mTargetView.getWidth() == 0) {
            mTargetRect.setEmpty();
            return false;
        }
        mTargetView.getLocationInWindow(mLocation);
        getLocationInWindow(mOwnLocation);
        float left = mLocation[0] - mOwnLocation[0];
        float top = mLocation[1] - mOwnLocation[1];
        mTargetRect.set(left, top, left + mTargetView.getWidth(), top + mTargetView.getHeight());
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        int boxWidth = mMessageView.getMeasuredWidth();
        int boxHeight = mMessageView.getMeasuredHeight();
        int boxLeft;
        int boxTop;
        if (computeTargetRect()) {
            int gap = dp(24);
            boxLeft = mGravity == Gravity.center
                    ? (int) (mTargetRect.centerX() - boxWidth / 2f) : (int) mTargetRect.left;
            // Below the view when there is room, above it otherwise.
            if (mTargetRect.bottom + gap + boxHeight <= height) {
                boxTop = (int) mTargetRect.bottom + gap;
            } else {
                boxTop = (int) mTargetRect.top - gap - boxHeight;
            }
        } else {
            boxLeft = (width - boxWidth) / 2;
            boxTop = (height - boxHeight) / 2;
        }
        boxLeft = Math.max(0, Math.min(boxLeft, width - boxWidth));
        boxTop = Math.max(0, Math.min(boxTop, height - boxHeight));
        mMessageView.layout(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mDimPath.reset();
        mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        boolean hasTarget = computeTargetRect();
        if (hasTarget) {
            mDimPath.addRect(mTargetRect, Path.Direction.CW);
        }
        canvas.drawPath(mDimPath, mDimPaint);
        if (hasTarget) {
            float x = mTargetRect.centerX();
            float boxTop = mMessageView.getTop();
            if (boxTop >= mTargetRect.bottom) {
                canvas.drawLine(x, mTargetRect.bottom, x, boxTop, mLinePaint);
            } else {
                canvas.drawLine(x, mMessageView.getBottom(), x, mTargetRect.top, mLinePaint);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private View mTargetView;
        private Gravity mGravity = Gravity.center;
        private DismissType mDismissType = DismissType.anywhere;
        private int mTitleTextSize = 16;
        private GuideListener mGuideListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTargetView(View view) {
            mTargetView = view;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            mDismissType = dismissType;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            mTitleTextSize = size;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            mGuideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
