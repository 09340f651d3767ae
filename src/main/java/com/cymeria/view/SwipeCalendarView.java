package com.cymeria.view;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymeria.SwipeApp;
import com.cymeria.events.OnDateSelectedEvent;
import com.cymeria.model.CalendarCoreData;
import com.cymeria.model.CalendarDate;
import com.cymeria.model.CalendarMode;
import com.cymeria.presenter.SwipeCalendarPresenter;
import com.cymeria.utils.CalendarTimeUtils;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A one-week strip that is swiped sideways week by week: a month label, the weekday names, and a
 * pager whose pages are the weeks of the calendar window the presenter builds. Days outside the
 * window are greyed out and cannot be picked; today is bold; the selected day sits on a filled
 * circle. Tapping a day selects it, tells the OnDateClickListener and posts an
 * OnDateSelectedEvent on the SwipeApp bus.
 */
public class SwipeCalendarView extends LinearLayout {

    public interface OnDateClickListener {
        void onDateClick(Date date);
    }

    private static final int CELL_HEIGHT_DP = 48;
    private static final int DAY_SIZE_DP = 36;
    private static final int PADDING_DP = 8;
    private static final int COLOR_SELECTED = Color.rgb(211, 47, 47);
    private static final int COLOR_DAY = Color.rgb(33, 33, 33);
    private static final int COLOR_DISABLED = Color.rgb(189, 189, 189);

    private SwipeCalendarPresenter mPresenter;
    private TextView mMonthTv;
    private ViewPager mWeekPager;
    private CalendarCoreData mCalendarCoreData;
    private CalendarDate mSelectedDate;
    private CalendarDate mToday;
    private OnDateClickListener mOnDateClickListener;
    /**
     * The week pages the pager currently holds, by position, so a new selection can be redrawn on
     * them without rebuilding the pages.
     */
    private SparseArray<LinearLayout> mWeekViews = new SparseArray<>();
    private SimpleDateFormat mMonthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    private OnClickListener mDayClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            onDayClick((LocalDateTime) view.getTag());
        }
    };

    public SwipeCalendarView(Context context) {
        this(context, null);
    }

    public SwipeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPresenter = new SwipeCalendarPresenter();
        mPresenter.init(this);
    }

    /**
     * Builds the month label, the weekday row from the device locale's short names and the empty
     * week pager; the pager gets its pages in initCalendar.
     */
    public void initViews() {
        int padding = dp(PADDING_DP);
        mMonthTv = new TextView(getContext());
        mMonthTv.setGravity(Gravity.CENTER);
        mMonthTv.setTypeface(Typeface.DEFAULT_BOLD);
        mMonthTv.setTextColor(COLOR_DAY);
        mMonthTv.setPadding(padding, padding, padding, padding);
        addView(mMonthTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(getContext());
        weekDays.setOrientation(HORIZONTAL);
        String[] dayNames = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            TextView dayName = new TextView(getContext());
            dayName.setGravity(Gravity.CENTER);
            dayName.setTextColor(COLOR_DISABLED);
            dayName.setText(dayNames[day]);
            weekDays.addView(dayName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mWeekPager = new ViewPager(getContext());
        // A pager needs an id of its own to keep its position across state saves.
        mWeekPager.setId(View.generateViewId());
        mWeekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonth(position);
            }
        });
        addView(mWeekPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(CELL_HEIGHT_DP)));
    }

    /**
     * Sets the window: dateCountFromNow units back from today, running for totalItems units more,
     * counted in days or months. For example, 0, 90 and MONTHS allow today up to 90 months ahead.
     * The week pages are plain views, so the fragment manager is not needed to hold them.
     */
    public void setCalendarParameters(FragmentManager fragmentManager, int dateCountFromNow, int totalItems, CalendarMode mode) {
        mPresenter.initCalendar(this, dateCountFromNow, totalItems, mode);
    }

    /**
     * Shows the window's weeks and selects today, or the window's first day when today lies
     * outside it. The mode only decides how the presenter counted the window.
     */
    public void initCalendar(CalendarCoreData calendarCoreData, CalendarMode mode) {
        mCalendarCoreData = calendarCoreData;
        mToday = toCalendarDate(LocalDateTime.now());
        mSelectedDate = isInWindow(mToday.getDate()) ? mToday : toCalendarDate(calendarCoreData.getFirstDate());
        mWeekViews.clear();
        mWeekPager.setAdapter(new WeekPagerAdapter());
        showWeekOf(mSelectedDate.getDate());
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        mOnDateClickListener = onDateClickListener;
    }

    /**
     * Selects a date picked elsewhere and swipes to its week, without calling the listener, since
     * the caller already handles the date. A date outside the window leaves the selection as it
     * is.
     */
    public void selectProvidedDate(LocalDateTime date) {
        if (mCalendarCoreData == null || !isInWindow(date)) {
            return;
        }
        mSelectedDate = toCalendarDate(date);
        refreshWeeks();
        showWeekOf(date);
    }

    private void onDayClick(LocalDateTime date) {
        mSelectedDate = toCalendarDate(date);
        refreshWeeks();
        showMonth(mWeekPager.getCurrentItem());
        if (mOnDateClickListener != null) {
            mOnDateClickListener.onDateClick(date.toDate());
        }
        SwipeApp.getBus().post(new OnDateSelectedEvent(date));
    }

    private void showWeekOf(LocalDateTime date) {
        int days = Days.daysBetween(mCalendarCoreData.getStartDate().toLocalDate(), date.toLocalDate()).getDays();
        int week = days / CalendarTimeUtils.DAYS_IN_WEEK;
        mWeekPager.setCurrentItem(week, false);
        showMonth(week);
    }

    /**
     * Labels a week by the selected day's month when the selection is in it, else by the month of
     * its first day inside the window.
     */
    private void showMonth(int week) {
        LocalDateTime labelDate = null;
        for (int day = 0; day < CalendarTimeUtils.DAYS_IN_WEEK; day++) {
            LocalDateTime date = getDate(week, day);
            if (toCalendarDate(date).equals(mSelectedDate)) {
                labelDate = date;
                break;
            }
            if (labelDate == null && isInWindow(date)) {
                labelDate = date;
            }
        }
        if (labelDate == null) {
            labelDate = getDate(week, 0);
        }
        mMonthTv.setText(mMonthFormat.format(labelDate.toDate()));
    }

    private LocalDateTime getDate(int week, int day) {
        return mCalendarCoreData.getDateMap().get(String.valueOf(week * CalendarTimeUtils.DAYS_IN_WEEK + day));
    }

    private boolean isInWindow(LocalDateTime date) {
        LocalDate day = date.toLocalDate();
        return !day.isBefore(mCalendarCoreData.getFirstDate().toLocalDate())
                && !day.isAfter(mCalendarCoreData.getEndDate().toLocalDate());
    }

    private CalendarDate toCalendarDate(LocalDateTime date) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.setDate(date);
        return calendarDate;
    }

    private void refreshWeeks() {
        for (int i = 0; i < mWeekViews.size(); i++) {
            bindWeek(mWeekViews.valueAt(i), mWeekViews.keyAt(i));
        }
    }

    private LinearLayout createWeek() {
        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(HORIZONTAL);
        for (int day = 0; day < CalendarTimeUtils.DAYS_IN_WEEK; day++) {
            FrameLayout cell = new FrameLayout(getContext());
            TextView dayTv = new TextView(getContext());
            dayTv.setGravity(Gravity.CENTER);
            cell.addView(dayTv, new FrameLayout.LayoutParams(dp(DAY_SIZE_DP), dp(DAY_SIZE_DP), Gravity.CENTER));
            week.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        return week;
    }

    private void bindWeek(LinearLayout week, int position) {
        for (int day = 0; day < CalendarTimeUtils.DAYS_IN_WEEK; day++) {
            LocalDateTime date = getDate(position, day);
            CalendarDate calendarDate = toCalendarDate(date);
            TextView dayTv = (TextView) ((FrameLayout) week.getChildAt(day)).getChildAt(0);
            boolean enabled = isInWindow(date);
            boolean selected = calendarDate.equals(mSelectedDate);

            dayTv.setText(String.valueOf(date.getDayOfMonth()));
            dayTv.setTypeface(calendarDate.equals(mToday) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(COLOR_SELECTED);
                dayTv.setBackground(circle);
                dayTv.setTextColor(Color.WHITE);
            } else {
                dayTv.setBackground(null);
                dayTv.setTextColor(enabled ? COLOR_DAY : COLOR_DISABLED);
            }
            dayTv.setTag(date);
            dayTv.setEnabled(enabled);
            dayTv.setOnClickListener(enabled ? mDayClickListener : null);
            dayTv.setClickable(enabled);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class WeekPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCalendarCoreData.getTotalWeeks();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout week = createWeek();
            bindWeek(week, position);
            container.addView(week);
            mWeekViews.put(position, week);
            return week;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mWeekViews.remove(position);
        }
    }
}
