/*
 * Acts as a drop-down picker: a touch clears the text and opens the suggestion list, and if the
 * list closes while the text is still empty the old text is put back.
 */
package com.obdetia.android.util.views;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.obdetia.android.R;
import com.obdetia.android.util.Utils;

/**
 *
 * An auto-complete text view that shows its dropdown when touched and
 * restores the previous text if the dropdown is dismissed with empty text.
 *
 */
public class AutoCompleteTextViewPlus extends AppCompatAutoCompleteTextView implements View.OnTouchListener {

    /**
     * Text saved by the touch that opened the list; it is restored if the list closes with empty
     * text.
     */
    private String mCacheString = "";

    /**
     * Unlike the three-argument constructor, this one only sets the touch listener, with no focus
     * change, background or restore on dismiss.
     */
    public AutoCompleteTextViewPlus(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public AutoCompleteTextViewPlus(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);

    }

    public AutoCompleteTextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        // Not focusable, so the view takes no keyboard focus and the touch handler drives input.
        setFocusable(Boolean.FALSE);
        setFocusableInTouchMode(Boolean.FALSE);
        setDropDownBackgroundResource(R.color.white);
        // The dismiss listener exists only from API 17, so on older devices the text is not
        // restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (Utils.isEmptyString(getText().toString())) {
                        setText(mCacheString);
                    }

                }
            });
        }
        parseAttributes(context, attrs);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Once the list is showing, later events of the same touch no longer clear the text.
        // Returning false leaves the normal touch handling in place.
        if (!isPopupShowing()) {
            mCacheString = getText().toString();
            setText("");
            showDropDown();
        }
        return false;


    }

    /**
     * Parses the text view plus attributes
     *
     * @param context the application environment
     * @param attrs   a collection of attributes
     */
    public final void parseAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

    }

    @Override
    public boolean enoughToFilter() {
        // Filtering runs at any text length, including zero, so the cleared text still lets the
        // list appear.
        return true;
    }

}
