// Stand-in for PassCodeView (in.arjsna:passcodeview), which no registry serves: a PIN entry view
// that draws one slot per digit above its own number pad (1-9, 0 and delete). Each key tap, or a
// digit/delete key from a keyboard, changes the typed code and tells the TextChangeListener. The
// number of digits comes from the optional layout attribute digits (default 4). Only the members
// the app calls are here.
package in.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class PassCodeView extends View {

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private static final String ATTR_DIGITS = "digits";
    private static final int DEFAULT_DIGITS = 4;
    private static final String DELETE_KEY = "\u232B";
    /** The pad, row by row; an empty label is a gap. */
    private static final String[] KEYS = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", DELETE_KEY
    };
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;

    private final int mDigitCount;
    private final StringBuilder mCode = new StringBuilder();
    private final Paint mKeyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSlotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private TextChangeListener mTextChangeListener;
    private int mPressedKey = -1;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int digits = DEFAULT_DIGITS;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (ATTR_DIGITS.equals(attrs.getAttributeName(i))) {
                    digits = attrs.getAttributeIntValue(i, DEFAULT_DIGITS);
                }
            }
        }
        mDigitCount = digits > 0 ? digits : DEFAULT_DIGITS;
        float density = getResources().getDisplayMetrics().density;
        mKeyTextPaint.setColor(Color.BLACK);
        mKeyTextPaint.setTextAlign(Paint.Align.CENTER);
        mKeyTextPaint.setTextSize(28 * density);
        mSlotPaint.setStyle(Paint.Style.STROKE);
        mSlotPaint.setStrokeWidth(2 * density);
        mSlotPaint.setColor(Color.GRAY);
        mFilledPaint.setStyle(Paint.Style.FILL);
        mFilledPaint.setColor(Color.GRAY);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setKeyTextColor(int color) {
        mKeyTextPaint.setColor(color);
        mSlotPaint.setColor(color);
        mFilledPaint.setColor(color);
        invalidate();
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        mTextChangeListener = listener;
    }

    /**
     * Clears the typed code.
     */
    public void reset() {
        mCode.setLength(0);
        invalidate();
    }

    private void typeKey(String key) {
        if (DELETE_KEY.equals(key)) {
            if (mCode.length() == 0) {
                return;
            }
            mCode.deleteCharAt(mCode.length() - 1);
        } else if (!key.isEmpty() && mCode.length() < mDigitCount) {
            mCode.append(key);
        } else {
            return;
        }
        invalidate();
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChanged(mCode.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            typeKey(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            typeKey(DELETE_KEY);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private float slotAreaHeight() {
        return getHeight() / 5f;
    }

    private int keyAt(float x, float y) {
        float padTop = slotAreaHeight();
        if (y < padTop || getWidth() == 0) {
            return -1;
        }
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) ((y - padTop) / ((getHeight() - padTop) / ROWS));
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return -1;
        }
        return row * COLUMNS + column;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedKey = keyAt(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int key = keyAt(event.getX(), event.getY());
                if (key >= 0 && key == mPressedKey) {
                    typeKey(KEYS[key]);
                    performClick();
                }
                mPressedKey = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPressedKey = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (280 * density), widthMeasureSpec);
        int height = resolveSize((int) (360 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float slotHeight = slotAreaHeight();
        float slotSize = Math.min(slotHeight * 0.4f, width / (mDigitCount * 2f));
        float slotGap = slotSize;
        float slotsWidth = mDigitCount * slotSize + (mDigitCount - 1) * slotGap;
        float slotLeft = (width - slotsWidth) / 2f;
        float slotTop = (slotHeight - slotSize) / 2f;
        for (int i = 0; i < mDigitCount; i++) {
            float left = slotLeft + i * (slotSize + slotGap);
            mRect.set(left, slotTop, left + slotSize, slotTop + slotSize);
            canvas.drawOval(mRect, i < mCode.length() ? mFilledPaint : mSlotPaint);
        }

        float keyWidth = width / COLUMNS;
        float keyHeight = (getHeight() - slotHeight) / ROWS;
        Paint.FontMetrics metrics = mKeyTextPaint.getFontMetrics();
        float textOffset = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].isEmpty()) {
                continue;
            }
            float centerX = (i % COLUMNS) * keyWidth + keyWidth / 2f;
            float centerY = slotHeight + (i / COLUMNS) * keyHeight + keyHeight / 2f;
            if (i == mPressedKey) {
                float radius = Math.min(keyWidth, keyHeight) * 0.4f;
                canvas.drawCircle(centerX, centerY, radius, mSlotPaint);
            }
            canvas.drawText(KEYS[i], centerX, centerY + textOffset, mKeyTextPaint);
        }
    }
}
