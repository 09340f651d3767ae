package com.obdetia.android.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.obdetia.android.R;

/**
 * A checked text view that supports letter-spacing.
 * <br/><br/>
 * The letter-spacing is applied by inserting non-breaking spaces between the characters
 * and scaling them with a ScaleXSpan.
 * <br/>
 * A Custom attribute letterSpacing can be used to assign the letter-spacing in XMl  <br/>
 */
public class CheckedTextViewPlus extends CheckedTextView implements View.OnClickListener {

    /**
     * Zero spacing means the text is shown unchanged.
     */
    public static final float NORMAL = 0.0f;
    private float letterSpacing = 0.0f;
    private CharSequence originalText = "";
    private OnCheckedListener mOnCheckedListener;

    public interface OnCheckedListener{
        void onChecked(View view, boolean checked);
    }

    /**
     * Constructor used to generate a text view from Java code.
     *
     * @param context the application environment
     */
    public CheckedTextViewPlus(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Constructor used to generate a text view with a set of attributes.
     *
     * @param context the application environment
     * @param attrs   a collection of attributes
     */
    public CheckedTextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs );
        parseAttributes(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        mOnCheckedListener = onCheckedListener;
    }

    /**
     * Constructor used to generate a text view from XML.
     *
     * @param context  the application environment
     * @param attrs    a collection of attributes
     * @param defStyle the default style to apply to this view
     */
    public CheckedTextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        // Unlike the other constructors, this one does not register the click listener, so taps
        // here do not toggle or notify.
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);

    }


    /**
     * Parses the text view plus attributes
     *
     * @param context the application environment
     * @param attrs   a collection of attributes
     */
    private void parseAttributes(Context context, AttributeSet attrs) {

        if (isInEditMode()) {
            return;
        }

        // Only the letter spacing is read; other attributes of the styleable are ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        letterSpacing = a.getFloat(R.styleable.TextViewPlus_letterSpacingPlus, NORMAL);
        a.recycle();

        // The raw text is saved once here; later setText calls do not update it, so a spacing
        // change reapplies to this saved text.
        originalText = getText();
        applyLetterSpacing();
    }

    /**
     * Applies letter-spacing by inserting non-breaking spaces in the displayed text
     */
    private void applyLetterSpacing() {

        if (getLetterSpacing() == NORMAL) {
            return;
        }

        // Puts a non-breaking space between characters, e.g. "abc" becomes "a b c" with spaces at
        // indices 1 and 3.
        final StringBuilder builder = new StringBuilder();
        for (int index = 0; index < originalText.length(); ++index) {
            builder.append(originalText.charAt(index));
            if (index + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Odd indices are exactly the inserted spaces. Each is scaled by (1 + spacing) / 10,
            // e.g. spacing 4 gives a 0.5 scale.
            for (int index = 1; index < builder.toString().length(); index = index + 2) {
                finalText.setSpan(new ScaleXSpan((1 + (getLetterSpacing())) / 10),
                        index,
                        index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Calls super to set the spaced text directly, bypassing any overridden setText.
        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applyLetterSpacing();

    }

    /**
     * Toggles the checked state first, so the listener receives the new state.
     */
    @Override
    public void onClick(View v) {
        toggle();
        if (null != mOnCheckedListener) {
            mOnCheckedListener.onChecked(this,isChecked());
        }
    }

}
