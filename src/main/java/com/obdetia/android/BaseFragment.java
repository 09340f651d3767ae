/*
 * Base of the app's fragments. It shares the screen helpers the fragments call: the progress
 * overlay (the host activity's, when the host is a BaseAppCompatActivity), an empty/error panel
 * inside the fragment's own layout, and snackbars. Two panel layouts exist, as in
 * BaseAppCompatActivity: initNoData binds layout_no_data (error_msg, error_retry, error_img) and
 * initNoDataViews binds nodata_lay (no_data_tv, nodata_retry); the fragment calls one of them from
 * onViewCreated before showing a message. The retry button checks the connection again and, when
 * it is back, posts CONNECTED on the bus so the subscribed screens reload.
 */
package com.obdetia.android;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.util.Constants;

public class BaseFragment extends Fragment {

    private View mNoDataLay;
    private TextView mNoDataTextView;
    private View mRetryButton;
    private View mErrorImg;
    private Snackbar mSnackBar;

    public BaseFragment() {
        // Required empty public constructor
    }

    // PROGRESS
    public void showProgress() {
        if (getActivity() instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) getActivity()).showProgress();
        }
    }

    /**
     * Does nothing when the fragment has no host, for example one that was never attached.
     */
    public void hideProgress() {
        if (getActivity() instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) getActivity()).hideProgress();
        }
    }

    // NO DATA
    public void initNoData(View view) {
        mNoDataLay = view.findViewById(R.id.layout_no_data);
        mNoDataTextView = (TextView) view.findViewById(R.id.error_msg);
        mRetryButton = view.findViewById(R.id.error_retry);
        mErrorImg = view.findViewById(R.id.error_img);
        bindRetry();
    }

    public void initNoDataViews(View view) {
        mNoDataLay = view.findViewById(R.id.nodata_lay);
        mNoDataTextView = (TextView) view.findViewById(R.id.no_data_tv);
        mRetryButton = view.findViewById(R.id.nodata_retry);
        mErrorImg = null;
        bindRetry();
    }

    private void bindRetry() {
        if (mRetryButton == null) {
            return;
        }
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null) {
                    return;
                }
                if (NetworkChangeReceiver.isConnected(getContext())) {
                    hideNoData();
                    ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.CONNECTED);
                } else {
                    showSnackBar(getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Shows the panel with the message and, for the given type, its picture. Without a bound
     * panel (initNoData not called, or the layout lacks it) nothing is shown.
     */
    public void noData(String message, boolean showRetry, Constants.ErrorConstant errorConstant) {
        showNoData(message, showRetry);
        if (mErrorImg == null || getContext() == null || errorConstant == null) {
            return;
        }
        int drawable;
        switch (errorConstant) {
            case INTERNET:
                drawable = R.drawable.vc_no_internet;
                break;
            case SEARCH:
                drawable = R.drawable.vc_search_not_found;
                break;
            case TASK:
                drawable = R.drawable.vc_no_tasks;
                break;
            case CASE:
                drawable = R.drawable.vc_no_case;
                break;
            case APPOINTMENT:
                drawable = R.drawable.vc_no_meetings;
                break;
            default:
                drawable = R.drawable.vc_no_updates;
                break;
        }
        mErrorImg.setBackground(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void showNoData(String message, boolean showRetry) {
        if (mNoDataLay == null) {
            return;
        }
        if (mNoDataTextView != null) {
            mNoDataTextView.setText(message);
        }
        if (mRetryButton != null) {
            mRetryButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        }
        mNoDataLay.setVisibility(View.VISIBLE);
    }

    public void hideNoData() {
        if (mNoDataLay != null) {
            mNoDataLay.setVisibility(View.GONE);
        }
    }

    // SNACK BAR
    /**
     * Anchored to the fragment's view, or to the host window when the view is gone. Only one is
     * shown at a time.
     */
    public void showSnackBar(String message, int duration) {
        View anchor = getView();
        if (anchor == null && getActivity() != null) {
            anchor = getActivity().getWindow().getDecorView().getRootView();
        }
        if (anchor == null) {
            return;
        }
        if (mSnackBar != null) mSnackBar.dismiss();
        mSnackBar = Snackbar.make(anchor, message, duration);
        mSnackBar.show();
    }

    public void showSnackBarWithActionButton(View view, String message, String action, View.OnClickListener listener) {
        View anchor = view != null ? view : getView();
        if (anchor == null) {
            return;
        }
        if (mSnackBar != null) mSnackBar.dismiss();
        mSnackBar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).setAction(action, listener);
        mSnackBar.show();
    }
}
