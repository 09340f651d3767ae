/*
 * Builds a dialog on a support AlertDialog from an inflated layout with an optional title,
 * message, custom content view and up to two buttons. The constructor hides every part, and each
 * setter makes only its own part visible, so anything never set stays hidden. Builder gathers the
 * values; create() builds the AlertDialogPlus, applies the non-empty texts and the listeners, and
 * returns the inner AlertDialog. Builder.show() calls create() once if needed. A button click
 * calls its listener and then dismisses the dialog.
 */
package com.obdetia.android.util.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.util.Utils;

/**
 * Common Dialog with buttonOne, buttonTwo and content view.
 */

public class AlertDialogPlus {
    private AlertDialog mAlert;
    private RelativeLayout mContentLayout;
    private TextView mMessageTv;
    private Button mButtonOne;
    private Button mButtonTwo;
    private TextView mTitleTv;


    /**
     * @param context             application context
     * @param isVerticalAlignment have  second button at bottom or not
     * @param view                optional custom content view, may be null
     * @param styleResId          style for alert make Dialog.
     */
    public AlertDialogPlus(Context context, boolean isVerticalAlignment, View view, int styleResId) {
        // With a null context nothing is created and every field stays null, so every later method
        // needs a dialog built from a non-null context.
        if (context == null) {
            return;
        }
        // Zero, which is the Builder's value when no style is given, means the builder's default
        // theme; only positive ids are passed on as a theme.
        if (styleResId > 0) {
            mAlert = new AlertDialog.Builder(context, styleResId).create();
        } else {
            mAlert = new AlertDialog.Builder(context).create();
        }

        int layout;
        if (isVerticalAlignment) {
            layout = R.layout.dialog_alert_vertical_button;
        } else {
            layout = R.layout.dialog_alert_horizontal_button;
        }

        // Inflated with no parent; the dialog receives it through setView below.
        View custom = LayoutInflater.from(context).inflate(layout, null);
        mTitleTv = (TextView) custom.findViewById(R.id.title);
        mContentLayout = (RelativeLayout) custom.findViewById(R.id.content_lay);
        FrameLayout contentFl = (FrameLayout) custom.findViewById(R.id.content_view);
        mMessageTv = (TextView) custom.findViewById(R.id.message);
        mButtonOne = (Button) custom.findViewById(R.id.button_one);
        mButtonTwo = (Button) custom.findViewById(R.id.button_two);
        // Lets a message that is longer than the view scroll inside the TextView itself.
        mMessageTv.setMovementMethod(new ScrollingMovementMethod());
        if (!isVerticalAlignment) {
            // Only the side-by-side layout gives button two the secondary text colour; the
            // vertical layout keeps the colour the layout sets.
            mButtonTwo.setTextColor(ContextCompat.getColor(context,R.color.colorTextSecondary));
        }
        mTitleTv.setVisibility(View.GONE);
        mMessageTv.setVisibility(View.GONE);
        mButtonOne.setVisibility(View.GONE);
        mButtonTwo.setVisibility(View.GONE);
        contentFl.setVisibility(View.GONE);
        if (view!=null) {
            contentFl.setVisibility(View.VISIBLE);
            // A view can have only one parent, and adding a view that already has one throws, so
            // it is detached first, for example from a dialog built earlier with the same view.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentFl.addView(view);
        }

        mAlert.setView(custom);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
        mMessageTv.setVisibility(View.VISIBLE);
    }


    /**
     * A click on button one calls the listener with the dialog and the button's view id, not a
     * DialogInterface button constant, and then dismisses; a null listener makes the click throw
     * before the dismiss.
     */
    public void setPositiveButton(String title, final DialogInterface.OnClickListener listener) {
        mButtonOne.setVisibility(View.VISIBLE);
        mButtonOne.setText(title);
        mButtonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mAlert, mButtonOne.getId());
                mAlert.dismiss();
            }
        });
    }

    /**
     * Same as above for button two: the listener runs first with button two's view id, then the
     * dialog is dismissed.
     */
    public void setNegativeButton(String title, final DialogInterface.OnClickListener listener) {
        mButtonTwo.setVisibility(View.VISIBLE);
        mButtonTwo.setText(title);
        mButtonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mAlert, mButtonTwo.getId());
                mAlert.dismiss();
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        mAlert.setCancelable(cancelable);
    }

    /**
     * Private, but reachable from the nested Builder, which is its only caller here.
     */
    private void setOnDismissListener(OnDismissListener listener) {
        mAlert.setOnDismissListener(listener);
    }

    private void changeContentViewPadding() {
        mContentLayout.setPadding(0, 0, 0, 0);
    }

    public void show() {
        mAlert.show();
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mMessage;
        private String mPositiveButtonText;
        private String mNegativeButtonText;
        private OnClickListener mPositiveOnClickListener;
        private OnClickListener mNegativeOnClickListener;
        private boolean mIsCancelable = true;
        private boolean mIsVerticalButtonLayout;
        private OnDismissListener mOnDismissListener;
        /**
         * Set by create(); show() reuses it and builds a new one only while it is still null.
         */
        private AlertDialogPlus mAlertDialogPlus;
        private View mCustomView;
        private int mThemeResId;


        public Builder(Context context) {
            mContext = context;
        }

        public Builder(Context context, int styleId) {
            mContext = context;
            mThemeResId = styleId;
        }

        /**
         * Resolves the text at once, so the context must already be non-null when this is called.
         */
        public Builder setTitle(@StringRes int titleId) {
            mTitle = mContext.getString(titleId);
            return this;
        }
        
        public Builder setView(View view) {
            mCustomView = view;
            return this;
        }
        
        public Builder setTitle(CharSequence title) {
            mTitle = title.toString();
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            mMessage = mContext.getString(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message.toString();
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mIsCancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        /**
         * Writes the same fields as setPositiveButton, so neutral and positive both use button
         * one, and whichever is called last wins.
         */
        public Builder setNeutralButton(@StringRes int stringId, OnClickListener listener) {
            mPositiveButtonText = mContext.getString(stringId);
            mPositiveOnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence buttonText, OnClickListener listener) {
            mPositiveButtonText = buttonText.toString();
            mPositiveOnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int stringId, OnClickListener listener) {
            mPositiveButtonText = mContext.getString(stringId);
            mPositiveOnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence buttonText, OnClickListener listener) {
            mPositiveButtonText = buttonText.toString();
            mPositiveOnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int stringId, OnClickListener listener) {
            mNegativeButtonText = mContext.getString(stringId);
            mNegativeOnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence buttonText, OnClickListener listener) {
            mNegativeButtonText = buttonText.toString();
            mNegativeOnClickListener = listener;
            return this;
        }

        public Builder setIsVerticalButtonLayout(boolean isVerticalStripeLayout) {
            mIsVerticalButtonLayout = isVerticalStripeLayout;
            return this;
        }

        /**
         * Builds only on the first call; setter calls made after that do not change the dialog
         * that is shown unless create() is called again.
         */
        public void show() {
            if (null == mAlertDialogPlus) {
                create();
            }
            mAlertDialogPlus.show();
        }

        /**
         * Every call makes a new AlertDialogPlus and replaces the stored one, so later show()
         * calls show the newest one.
         */
        public AlertDialog create() {
            mAlertDialogPlus = new AlertDialogPlus(mContext, mIsVerticalButtonLayout,mCustomView,
                    mThemeResId);
            // Title and message are applied only when Utils.isEmptyString says they are not empty;
            // otherwise their views stay hidden.
            if (!Utils.isEmptyString(mTitle)) {
                mAlertDialogPlus.setTitle(mTitle);
            }
            if (!Utils.isEmptyString(mMessage)) {
                mAlertDialogPlus.setMessage(mMessage);
            }

            // Stays true only if neither button text is set. With just a message, for example, no
            // button is shown and the content padding is set to zero at the end.
            boolean gravityCenter = true;
            if (!Utils.isEmptyString(mPositiveButtonText)) {
                mAlertDialogPlus.setPositiveButton(mPositiveButtonText, mPositiveOnClickListener);
                gravityCenter = false;
            }
            if (!Utils.isEmptyString(mNegativeButtonText)) {
                mAlertDialogPlus.setNegativeButton(mNegativeButtonText, mNegativeOnClickListener);
                gravityCenter = false;
            }

            if (null != mOnDismissListener) {
                mAlertDialogPlus.setOnDismissListener(mOnDismissListener);
            }

            if (gravityCenter) {
                mAlertDialogPlus.changeContentViewPadding();
            }
            mAlertDialogPlus.setCancelable(mIsCancelable);
            return mAlertDialogPlus.mAlert;
        }
    }

}
