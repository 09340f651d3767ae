/*
 * A dialog fragment that wraps the platform DatePickerDialog. Its start date, min and max bounds,
 * title and an optional fixed starting year come from its arguments. The chosen date goes to the
 * host activity when that activity implements OnDateSetListener, and otherwise to the target
 * fragment.
 */
package com.obdetia.android.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetia.android.R;
import com.obdetia.android.util.Utils;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends DialogFragment {

    public static final String EXTRA_CURRENT_DATE_MILLIS = "current_date";
    public static final String EXTRA_START_DATE_MILLIS = "start_date";
    public static final String EXTRA_END_DATE_MILLIS = "end_date";
    public static final String INITIAL_FIXED_DATE = "initial_fixed_date";
    public static final String TITLE = "title";

    /**
     * Gets the chosen date. It is set in onAttach or, failing that, in onCreateDialog.
     */
    private DatePickerDialog.OnDateSetListener mOnDateSetListener;

    private DatePickerDialog datePickerDialog;
    private String title;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof DatePickerDialog.OnDateSetListener)
            mOnDateSetListener = (DatePickerDialog.OnDateSetListener) context;
    }

    @Override
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the target fragment. If that fragment does not implement OnDateSetListener
        // the cast throws ClassCastException, and with no target the listener stays null.
        if(mOnDateSetListener == null)
            mOnDateSetListener = (DatePickerDialog.OnDateSetListener) getTargetFragment();
        // A value of 0 means "not supplied" for each bound, so a date of exactly epoch millisecond
        // 0 cannot be passed.
        long currentDate = 0;
        long startDate=0;
        long endDate = 0;
        long initialFixedDate = 0;

        if(getArguments() != null) {
            currentDate = getArguments().getLong(EXTRA_CURRENT_DATE_MILLIS,0);
            startDate = getArguments().getLong(EXTRA_START_DATE_MILLIS,0);
            endDate = getArguments().getLong(EXTRA_END_DATE_MILLIS,0);
            initialFixedDate = getArguments().getLong(INITIAL_FIXED_DATE, 0);
            title = getArguments().getString(TITLE);
        }

        // Starts from the current device time. It is replaced only when a non-zero current date
        // was supplied.
        Calendar calendar = Calendar.getInstance();

        if(0 != currentDate)
            calendar.setTime(new Date(currentDate));

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The dialog opens on the calendar's year, month and day, with month zero-based as in
        // Calendar.
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePicker, mOnDateSetListener, year, month, day);

        (datePickerDialog.getDatePicker().getTouchables().get(1)).performClick();

        // Min and max are applied only when non-zero, so either bound can be left open.
        if(0 != startDate)
            datePickerDialog.getDatePicker().setMinDate(startDate);

        if(0 != endDate)
            datePickerDialog.getDatePicker().setMaxDate(endDate);

        // A fixed value of 1990 opens the picker on 1 January 1990
        if(initialFixedDate == 1990){
            datePickerDialog.updateDate(1990,0,1);
        }

        return datePickerDialog;
    }

    /**
     * Sets the dialog title from the arguments. A null or empty title sets an empty string
     * instead.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(!Utils.isEmptyString(title)) {
            getDialog().setTitle(title);
        }else{
            getDialog().setTitle("");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
