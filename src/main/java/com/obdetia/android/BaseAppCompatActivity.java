/*
 * A base activity that screens extend to share UI helpers: toolbar setup, one toast and one
 * snackbar at a time, a progress overlay, empty and error panels, a reusable alert dialog,
 * keyboard calls, and parsing notification extras from the launching intent. Most view fields are
 * found by id the first time a helper runs, so the subclass must have set a layout that contains
 * those ids. Two empty-state layouts, nodata_lay and layout_no_data, share the same fields.
 * Whichever helper fills them first decides which views later calls reuse. onCreate builds the
 * dialog and the connectivity receiver, which is registered in onResume and unregistered in
 * onPause, so it listens only while the activity is resumed.
 */
package com.obdetia.android;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.obdetia.android.notification.NotificationData;
import com.obdetia.android.receiver.NetworkChangeReceiver;
import com.obdetia.android.room.Entities.NotificationEntity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.PermissionUtility;
import com.obdetia.android.util.SoftInputUtils;
import com.obdetia.android.util.Utils;
import com.cunoraz.gifview.library.GifView;
import com.google.gson.Gson;

public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Shared by both empty-state layouts; lazy helpers only look up views while this is null, but
     * noData always reassigns it.
     */
    private View mNoDataLay;
    /**
     * Looked up by showProgress or showIconProgress; hideProgress acts whenever this is set and
     * pauses mGifImageView only if it is set.
     */
    private View mProgressLay;
    private Button mRetryButton;
    /**
     * The last toast shown; it is cancelled before a new one appears, so toasts never queue behind
     * each other.
     */
    private Toast mToast;
    private Snackbar mSnackBar;
    public Button mNoDataRetry;
    public TextView mNoData;

    /**
     * Set only by showNoDataWithCustomButton, and never hidden again once made visible.
     */
    private Button mSkipButtuon;
    private GifView mGifImageView;
    /**
     * Built in onCreate and used in onResume, which registers the receiver for connectivity-change
     * broadcasts.
     */
    private IntentFilter connectivityChangeFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * mRetryButton, mNoDataTextView and mErrorImg are filled only by initNoDataView, and
     * noDataWithError dereferences them without null checks.
     */
    private TextView mNoDataTextView;
    /**
     * Created in onCreate and reused by showCustomDialog, so state set by one call carries into
     * the next.
     */
    private Dialog dialog;
    /**
     * Set by noInternet, which looks it up whenever it is still null, and by noData.
     */
    private View mImg;
    private View mErrorImg;

    /**
     * Builds the dialog and receiver but does not register the receiver; onResume does that. The
     * dialog inflates its own layout, so it does not depend on the subclass layout.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_custom);
        connectivityChangeFilter = new IntentFilter();
        connectivityChangeFilter.addAction(CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
    }

    /**
     * Must run after setContentView and before noDataWithError. It also points mNoDataLay at
     * layout_no_data, so later lazy helpers skip their own lookups.
     */
    public void initNoDataView() {
        mNoDataLay = findViewById(R.id.layout_no_data);
        mRetryButton = (Button) findViewById(R.id.error_retry);
        mNoDataTextView = (TextView) findViewById(R.id.error_msg);
        mErrorImg = findViewById(R.id.error_img);
        mNoData = mNoDataTextView;
        mNoDataRetry = mRetryButton;
    }


    /**
     * Needs a tool_bar view in the layout. getSupportActionBar is non-null here only because
     * setSupportActionBar ran just before.
     */
    protected void setToolBar(String title, boolean isHome) {
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isHome);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /**
     * Writes the title into a separate toolbar_title TextView instead of the toolbar's own title.
     */
    protected void setToolBarWithSave(String title, boolean isHome) {
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isHome);
        TextView titleTV = (TextView) findViewById(R.id.toolbar_title);
        titleTV.setText(title);
    }

    /**
     * Uses title as the search box hint; no toolbar title is set.
     */
    protected void setToolBarWithSearchSave(String title, boolean isHome) {
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isHome);

        SearchView searchView = (SearchView) findViewById(R.id.search_box);
        searchView.setQueryHint(title);
    }


    /**
     * Does nothing if no support action bar has been set yet.
     */
    protected void setToolBarText(String header) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(header);
        }
    }

    protected void setToolBar(String title) {
        setToolBar(title, false);
    }


    //TOAST
    public void showToast(String message, int duration) {
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(getApplicationContext(), message, duration);
        mToast.show();
    }

    public void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    // SNACK BAR
    public void showSnackBar(View view, String message, int duration) {
        // Dismisses any earlier snackbar so only one is ever on screen.
        if (mSnackBar != null) mSnackBar.dismiss();
        mSnackBar = Snackbar.make(view, message, duration);
        mSnackBar.show();
    }

    // SNACK BAR
    public void showSnackBar(View view, String message) {
        showSnackBar(view, message, Snackbar.LENGTH_LONG);
    }

    public void showSnackBar(String message) {
        if (mSnackBar != null) mSnackBar.dismiss();
        // Anchors to the window's root view, so callers need no view of their own.
        mSnackBar = Snackbar.make(getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG);
        mSnackBar.show();
    }

    public void showSnackBarWithAction(String message, String action, View.OnClickListener listener) {
        if (mSnackBar != null) mSnackBar.dismiss();
        // The listener runs when the action text is tapped; the bar still closes after the long
        // duration.
        mSnackBar = Snackbar.make(getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG).setAction(action, listener);
        mSnackBar.show();
    }

    // PROGRESS
    public void showProgress() {
        // Looks both views up again if either is missing, then starts the GIF animation.
        if (mProgressLay == null || mGifImageView == null) {
            mProgressLay = findViewById(R.id.progress_lay);
            mGifImageView = (GifView) findViewById(R.id.gif_progress_bar);
        }

        mProgressLay.setVisibility(View.VISIBLE);
        mGifImageView.setVisibility(View.VISIBLE);
        mGifImageView.play();
    }

    public void showIconProgress() {
        // The icon is loaded through Glide only when mProgressLay is still null, so after
        // showProgress has run, later calls just show the overlay without loading the icon.
        if (mProgressLay == null) {
            mProgressLay = findViewById(R.id.progress_lay);
            ImageView target = (ImageView) findViewById(R.id.progress_icon_iv);
            DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(target);
            Glide.with(this).load(R.mipmap.cb_loading_icon).into(imageViewTarget);
        }

        mProgressLay.setVisibility(View.VISIBLE);
    }
    // NO DATA
    public void showNoDataWithRetry(String message, View.OnClickListener listener) {

        // Uses the nodata_lay ids only if no helper has set mNoDataLay yet.
        if (mNoDataLay == null) {
            mNoDataLay = findViewById(R.id.nodata_lay);
            mNoData = (TextView) findViewById(R.id.no_data_tv);
            mNoDataRetry = (Button) findViewById(R.id.nodata_retry);
        }
        mNoData.setText(message);
        // A null listener keeps whatever click listener the button already had.
        if (listener != null) mNoDataRetry.setOnClickListener(listener);
        mNoDataRetry.setVisibility(View.VISIBLE);
        mNoDataLay.setVisibility(View.VISIBLE);
    }


    public void noInternet(String message, View.OnClickListener listener) {

        // Uses the layout_no_data ids. mImg is looked up below if neither this block nor noData
        // has set it.
        if (mNoDataLay == null) {
            mNoDataLay = findViewById(R.id.layout_no_data);
            mNoData = (TextView) findViewById(R.id.error_msg);
            mImg = findViewById(R.id.error_img);
            mNoDataRetry = (Button) findViewById(R.id.error_retry);
        }
        if (mImg == null) {
            mImg = findViewById(R.id.error_img);
        }
        if (listener != null) mNoDataRetry.setOnClickListener(listener);
        mImg.setBackground(ContextCompat.getDrawable(this,R.drawable.vc_no_internet));
        mNoData.setText(message);
        mNoDataLay.setVisibility(View.VISIBLE);
    }

    // NO DATA
    public void hideNoDataWithRetry() {

        // May look views up only to hide them; the lookup is needed because nothing else sets the
        // fields.
        if (mNoDataLay == null) {
            mNoDataLay = findViewById(R.id.nodata_lay);
            mNoData = (TextView) findViewById(R.id.no_data_tv);
            mNoDataRetry = (Button) findViewById(R.id.nodata_retry);
        }
        mNoDataRetry.setVisibility(View.GONE);
        mNoDataLay.setVisibility(View.GONE);
    }

    // NO DATA
    public void showNoDataWithCustomButton(String message, String buttonName, View.OnClickListener mainListener, View.OnClickListener skipListener) {

        if (mNoDataLay == null) {
            mNoDataLay = findViewById(R.id.nodata_lay);
            mNoData = (TextView) findViewById(R.id.no_data_tv);
            mNoDataRetry = (Button) findViewById(R.id.nodata_retry);
            mSkipButtuon = (Button) findViewById(R.id.skip_btn);
        }
        mNoData.setText(message);
        if (mainListener != null) {
            mNoDataRetry.setOnClickListener(mainListener);
        }


        // The skip button is looked up again here because mNoDataLay may have been set by another
        // helper that never assigned it.
        if (mSkipButtuon == null) {
            mSkipButtuon = (Button) findViewById(R.id.skip_btn);
        }
        // With a null skipListener the button keeps its current visibility, which stays VISIBLE if
        // an earlier call showed it.
        if (skipListener != null) {
            mSkipButtuon.setVisibility(View.VISIBLE);
            mSkipButtuon.setOnClickListener(skipListener);
        }


        // Replaces the retry button's label; other helpers do not restore it.
        mNoDataRetry.setText(buttonName);
        mNoDataRetry.setVisibility(View.VISIBLE);
        mNoDataLay.setVisibility(View.VISIBLE);
    }

    public void showNoData(String message) {
        if (mNoDataLay == null) {
            mNoDataLay = findViewById(R.id.nodata_lay);
            mNoData = (TextView) findViewById(R.id.no_data_tv);
            mNoDataRetry = (Button) findViewById(R.id.nodata_retry);
        }
        mNoData.setText(message);
        // Hides the retry button, which an earlier helper may have shown.
        mNoDataRetry.setVisibility(View.GONE);
        mNoDataLay.setVisibility(View.VISIBLE);
    }

    public void hideNoInternet(){
        // Does nothing if no empty-state panel has been looked up yet.
        if(mNoDataLay!=null) mNoDataLay.setVisibility(View.GONE);
    }

    public void showNoInternetSnackBar(View view){
        showSnackBar(view,getString(R.string.no_internet));
    }
    public void showNoInternetSnackBar(){
        showSnackBar(getWindow().getDecorView().getRootView() ,getString(R.string.no_internet));
    }

    public void hideProgress() {
        // The GIF is paused only if showProgress ran, because showIconProgress alone leaves
        // mGifImageView null.
        if (mProgressLay != null) {
            if (mGifImageView != null) {
                mGifImageView.pause();
                mGifImageView.setVisibility(View.GONE);
            }
            mProgressLay.setVisibility(View.GONE);
        }
    }

    public void noData(boolean showButton, Constants.ErrorConstant errorConstant) {
        // Always looks up the layout_no_data views, replacing any nodata_lay views in the shared
        // fields, so later lazy helpers reuse these.
        mNoDataLay = findViewById(R.id.layout_no_data);
        mNoData = (TextView) findViewById(R.id.error_msg);
        mNoDataRetry = (Button) findViewById(R.id.error_retry);
        mImg = findViewById(R.id.error_img);
        // For example, noData(false, SEARCH) shows the panel with the no-search-result text and
        // image and hides the retry button.
        int vis = showButton ? View.VISIBLE : View.GONE;
        mNoDataLay.setVisibility(View.VISIBLE);


        // Switching on a null enum throws NullPointerException. Constants other than these three
        // show the panel with its previous text and image unchanged.
        switch (errorConstant) {
            case INTERNET:
                mNoData.setText(getString(R.string.no_internet_chek));
                mNoDataRetry.setVisibility(vis);

                mImg.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.vc_no_internet));
                break;
            case SEARCH:
                mNoData.setText(getString(R.string.no_search_result));
                mNoDataRetry.setVisibility(vis);

                mImg.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.vc_search_not_found));
                break;
            case UPDATES:
                mNoData.setText(getString(R.string.no_updates));
                mNoDataRetry.setVisibility(vis);

                mImg.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.vc_no_updates));
                break;
        }
    }

    protected void noDataWithError(String error, boolean showRetry, Constants.ErrorConstant type) {
        // Clears the progress overlay first, so the error panel is not covered by it.
        hideProgress();
        mNoDataLay.setVisibility(View.VISIBLE);
        mNoDataTextView.setText(error);
        mRetryButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        // Types not listed here leave the image from the last call. The message always comes from
        // the error argument, not from the type.
        switch (type) {
            case SEARCH:
                mErrorImg.setBackground(ContextCompat.getDrawable(this, R.drawable.vc_search_not_found));
                break;
            case INTERNET:
                mErrorImg.setBackground(ContextCompat.getDrawable(this, R.drawable.vc_no_internet));
                break;
            case TASK:
                mErrorImg.setBackground(ContextCompat.getDrawable(this, R.drawable.vc_no_tasks));
                break;
            case CASE:
                mErrorImg.setBackground(ContextCompat.getDrawable(this, R.drawable.vc_no_case));
                break;
            case UPDATES:
                mErrorImg.setBackground(ContextCompat.getDrawable(this, R.drawable.vc_no_updates));
                break;
            case APPOINTMENT:
                mErrorImg.setBackground(ContextCompat.getDrawable(this, R.drawable.vc_no_meetings));
                break;
        }
    }

    public void hideNoData() {
        // Hides whichever empty-state layout the shared field currently points to.
        if (mNoDataLay != null) mNoDataLay.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        // These keyboard methods pass this activity to SoftInputUtils, which does the work.
        SoftInputUtils.showKeyboard(this);
    }

    public void hideKeyboard() {
        SoftInputUtils.hideKeyboard(this);
    }

    public void hideKeyboard(View currentView) {
        SoftInputUtils.hideKeyboard(this, currentView);
    }

    public void showCustomDialog(@NonNull String title, @NonNull String message, String positiveText, String negativeText, boolean isCancelable, boolean hideNegativeButton,
                                 View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Rebuilds the dialog only if the field is null; otherwise the dialog from onCreate or an
        // earlier call is reused.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_custom);
        }
        dialog.setCancelable(isCancelable);
        // In this dialog layout the title goes to error_msg and the message to p_bar.
        TextView titleTv = (TextView) dialog.findViewById(R.id.error_msg);
        TextView messageTv = (TextView) dialog.findViewById(R.id.p_bar);
        titleTv.setText(title);
        messageTv.setText(message);
        Button positiveButton = (Button) dialog.findViewById(R.id.error_retry);
        Button negativeButton = (Button) dialog.findViewById(R.id.nodata_retry);
        // Labels change only when Utils.isEmptyString reports text; otherwise the label from an
        // earlier call or the layout stays.
        if (!Utils.isEmptyString(positiveText))
            positiveButton.setText(positiveText);
        if (!Utils.isEmptyString(negativeText))
            negativeButton.setText(negativeText);
        // The negative button's visibility is set on every call.
        if (hideNegativeButton)
            negativeButton.setVisibility(View.GONE);
        else
            negativeButton.setVisibility(View.VISIBLE);


        // Always replaces the positive listener, even with null. A null negativeListener keeps the
        // earlier one.
        positiveButton.setOnClickListener(positiveListener);
        if (negativeListener != null) negativeButton.setOnClickListener(negativeListener);
        dialog.show();
    }

    public void hideCustomDialog() {
        // Does nothing when there is no dialog.
        if (dialog != null)
            dialog.cancel();
    }


    public NotificationEntity getNotificationEntity() {
        Gson gson = new Gson();
        // Returns null when there is no intent or no extras, or when Gson parses the msg extra to
        // null, for example when it is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            NotificationData.Message parsedMessage = gson.fromJson(getIntent().getExtras().getString("msg"), NotificationData.Message.class);
            if (parsedMessage != null) {
                NotificationEntity notificationEntity = new NotificationEntity();
                // Long.parseLong throws NumberFormatException when the id extra is missing or not
                // numeric; an id of "42" gives 42.
                notificationEntity.id = Long.parseLong(getIntent().getExtras().getString("id"));
                notificationEntity.type = getIntent().getExtras().getString("msg_type");
                notificationEntity.body = parsedMessage.getBody();
                notificationEntity.title = parsedMessage.getTitle();
                return notificationEntity;
            }
        }
        return null;
    }

    protected void onResume() {
        // Paired with onPause. Unregistering a receiver that is not registered throws, and every
        // onPause follows an onResume.
        registerReceiver(networkChangeReceiver, connectivityChangeFilter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkChangeReceiver);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the superclass call.
        super.onStart();
    }


    public void explainPermission(Boolean permissionPermanentlyDeclined, String permission) {
        // A new local dialog that shadows the field, so hideCustomDialog does not affect it.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_custom);
        TextView messageTv = (TextView)dialog.findViewById(R.id.error_msg);
        messageTv.setText(getString(R.string.permission_required));
        TextView messageTv2 = (TextView)dialog.findViewById(R.id.p_bar);
        messageTv2.setText(PermissionUtility.Companion.getPermissionDeclinedMessage(this, permission));
        dialog.setCancelable(false);
        Button button = (Button) dialog.findViewById(R.id.error_retry);
        // Unboxing a null permissionPermanentlyDeclined throws NullPointerException here. True
        // gives the Settings label, false gives Enable.
        button.setText(permissionPermanentlyDeclined ? "Settings" : "Enable");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permanently declined case opens the settings page through
                // PermissionUtility; otherwise the permission is requested again.
                dialog.dismiss();
                if(permissionPermanentlyDeclined){
                    PermissionUtility.Companion.showSettingsPage(BaseAppCompatActivity.this);
                } else {
                    ActivityCompat.requestPermissions(BaseAppCompatActivity.this, new String[]{permission}, PERMISSION_REQUEST_CODE);
                }
            }
        });
        dialog.show();
    }

}
