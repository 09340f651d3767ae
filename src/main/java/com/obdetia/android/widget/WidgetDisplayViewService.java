/*
 * Supplies the rows of a home-screen collection widget as RemoteViews. Each factory reads its
 * whole data set once, from the extras of the intent it is built with. A summary flag means only a
 * message is kept. A display flag means the JSON is parsed into display entries. Otherwise the
 * JSON is parsed as a list of hearings. getCount and getViewAt then branch on the same flags and
 * lists, so the row count and the layout chosen for each row stay in step. Every row also attaches
 * a fill-in intent with its position and a case id for click handling.
 */
package com.obdetia.android.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.obdetia.android.R;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.DisplayResponseEvent;
import com.obdetia.android.network.event.cases.Hearing;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class      WidgetDisplayViewService extends RemoteViewsService {

    private static final String TAG = "vvWidgetaDS";

    /**
     * Each call builds a fresh factory, which parses the intent it is given, so separate widget
     * collections never share lists.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetDisplayViewItemFactory(getApplicationContext(), intent);
    }

    /**
     * The class is non-static, so its getString calls resolve to the enclosing service's
     * resources.
     */
    class WidgetDisplayViewItemFactory implements RemoteViewsFactory {

        private Context context;
        /**
         * The lists and flags are written only in the constructor. Later callbacks read them
         * without any reloading.
         */
        private ArrayList<DisplayResponseEvent.Display> mDisplayList;
        private ArrayList<UserActivityResponseEvent.Hearing> mHearingList;
        private boolean isDisplay;
        private boolean isSummary;
        private String summaryMsg;

        WidgetDisplayViewItemFactory(Context context, Intent intent) {
            this.context = context;
            mDisplayList = new ArrayList<DisplayResponseEvent.Display>();
            mHearingList = new ArrayList<UserActivityResponseEvent.Hearing>();
            String data = intent.getStringExtra("data");
            isDisplay = intent.getBooleanExtra("is_display", false);
            isSummary = intent.getBooleanExtra("is_summary", false);
            // The summary flag wins over the display flag. In summary mode both lists stay empty,
            // so getCount returns 1 and getViewAt shows the no-data row with summaryMsg.
            if (isSummary) {
                summaryMsg = intent.getStringExtra("summary");
            } else if (isDisplay) {
                // Only the inner mDisplayList of the parsed response is kept. Its entries are
                // copied into the list created above.
                mDisplayList.addAll(new Gson().fromJson(data, DisplayResponseEvent.class).mDisplayList);
            } else {
                // A TypeToken is needed because Gson cannot recover the element type of a generic
                // ArrayList from the raw class alone.
                Type type = new TypeToken<ArrayList<UserActivityResponseEvent.Hearing>>() {
                }.getType();
                mHearingList = new Gson().fromJson(data, type);
            }
        }

        @Override
        public void onCreate() {
        }

        /**
         * Returning null lets the widget host show its default loading view.
         */
        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // These extras are merged into the click template set on the widget. The item position
            // travels with every row, whatever its layout.
            Intent extras = new Intent();
            extras.putExtra("item_position", position);
            if (isDisplay) {
                RemoteViews rView = new RemoteViews(context.getPackageName(), R.layout.item_widget_display_card);
                DisplayResponseEvent.Display data = mDisplayList.get(position);
                // The court hall label and the hall number are joined through the
                // word_space_separator format string.
                String location = String.format(getString(R.string.word_space_separator), getString(R.string.court_hall), data.mCourtHallNumber);
                String list = getString(R.string.list);
                String listNumber = data.mListNumber;
                String serial = getString(R.string.serial);
                String seqNumber = data.mSeqNumber;
                String caseNumber = String.format(getString(R.string.word_space_separator), data.mCaseType, data.mCaseNumber);
                String moreToGo = String.valueOf(data.mMoreToGo);
                // The court hall, list and serial lines are packed into one text view, each label
                // separated from its value by a tab.
                rView.setTextViewText(R.id.location, location + "\n" + list + "\t" + listNumber + "\n" + serial + "\t" + seqNumber + "\n");
                rView.setTextViewText(R.id.case_number, caseNumber);
                rView.setTextViewText(R.id.more_to_go_tv, moreToGo);
                extras.putExtra("case_id", data.mCaseId);
                rView.setOnClickFillInIntent(R.id.widget_display_item, extras);
                return rView;
            } else {
                // In non-display mode, an empty hearing list falls through to the single no-data
                // row that getCount reserves.
                if (!Utils.isEmptyList(mHearingList)) {
                    RemoteViews rView = new RemoteViews(context.getPackageName(), R.layout.item_widget_hearing_card);
                    UserActivityResponseEvent.Hearing data = mHearingList.get(position);
                    Case cases = data.cases;
                    // The type label is set only when the case has at least one hearing. That
                    // hearing's date is the one shown in the fallback text.
                    if (!Utils.isEmptyList(cases.hearing)) {
                        String hearingDate = TimeUtils.dateToListTagInverse(cases.hearing.get(0).date);
                        // A non-empty stage from the public data takes precedence. Otherwise the
                        // label reads as hearings-at with the first hearing's date.
                        if (cases.publicData != null) {
                            if (!Utils.isEmptyString(cases.publicData.stage)) {
                                rView.setTextViewText(R.id.item_type_label, cases.publicData.stage);
                            } else {
                                rView.setTextViewText(R.id.item_type_label,String.format(getString(R.string.hearings_at),hearingDate));
                            }
                        } else {
                            rView.setTextViewText(R.id.item_type_label,String.format(getString(R.string.hearings_at),hearingDate));
                        }
                    }

                    // Public data, when present, supplies the type, number and parties. Without
                    // it, the same fields are read from the case itself.
                    if (cases.publicData != null) {
                        String caseType = TextUtils.isEmpty(cases.publicData.case_type) ? "" : cases.publicData.case_type;
                        String caseNumber = "";

                        // The number comes from the public case number first, then from refNo, and
                        // stays empty if both are empty.
                        if (!TextUtils.isEmpty(cases.publicData.case_number)) {
                            caseNumber = cases.publicData.case_number;
                        } else if (!TextUtils.isEmpty(cases.refNo)) {
                            caseNumber = cases.refNo;
                        }
                        rView.setTextViewText(R.id.case_no, String.format(getString(R.string.case_title), caseType, caseNumber));

                        String petitioner = "";
                        String respondent = "";
                        String parties = "";
                        petitioner = cases.publicData.petitioners;
                        respondent = cases.publicData.respondents;
                        // Parties are shown only when both sides are non-empty. A single missing
                        // side hides the view rather than showing half a title.
                        if (!Utils.isEmptyString(petitioner) && !Utils.isEmptyString(respondent)) {
                            parties = String.format(getString(R.string.case_title_vs_format),
                                    cases.publicData.petitioners,
                                    cases.publicData.respondents);
                        }
                        if (!Utils.isEmptyString(parties)) {
                            rView.setTextViewText(R.id.parties, parties);
                        } else {
                            // Each row starts from a fresh RemoteViews, so hiding a view here does
                            // not carry over to other rows.
                            rView.setViewVisibility(R.id.parties, View.GONE);
                        }
                    } else {
                        // In this branch refNo is always used as the number, with no public case
                        // number to try first.
                        String caseType = TextUtils.isEmpty(cases.case_type) ? "" : cases.case_type;
                        String caseNumber = "";

                        caseNumber = cases.refNo;
                        rView.setTextViewText(R.id.case_no, String.format(getString(R.string.case_title), caseType, caseNumber));
                        if (!Utils.isEmptyString(cases.petitioners) && !Utils.isEmptyString(cases.respondents)) {
                            rView.setTextViewText(R.id.parties,
                                    String.format(getString(R.string.case_title_vs_format),
                                            cases.petitioners,
                                            cases.respondents));
                        } else {
                            rView.setViewVisibility(R.id.parties, View.GONE);
                        }
                    }

                    if (Utils.isEmptyString(cases.client_name)) {
                        rView.setViewVisibility(R.id.client_name, View.GONE);
                    } else {
                        rView.setTextViewText(R.id.client_name, cases.client_name);
                    }
                    // The location is built from the first hearing only. Each present part adds
                    // its own separator, so missing parts leave no gaps. For example, list 4 and
                    // serial 12 alone give the list label, ": 4", two tabs, the serial label, then
                    // ": 12".
                    StringBuilder location = new StringBuilder("");
                    if (cases.hearing != null && cases.hearing.size() > 0) {
                        Hearing hearing = cases.hearing.get(0);
                        if (!Utils.isEmptyString(hearing.courtComplex)) {
                            location.append(hearing.courtComplex);
                            location.append("\n");
                        }
                        if (!Utils.isEmptyString(hearing.location)) {
                            location.append(String.format(getString(R.string.word_space_separator), getString(R.string.court_hall),hearing.location));
                            location.append("\t\t");
                        }
                        if (!Utils.isEmptyString(hearing.listNumber)) {
                            location.append(getString(R.string.list)).append(": ");
                            location.append(hearing.listNumber);
                            location.append("\t\t");
                        }
                        if (!Utils.isEmptyString(hearing.seqNumber)) {
                            location.append(getString(R.string.serial)).append(": ");
                            location.append(hearing.seqNumber);
                        }

                        // When the first hearing has no court complex, hall, list or serial, the
                        // location view is hidden instead of shown blank.
                        if (Utils.isEmptyString(location.toString())) {
                            rView.setViewVisibility(R.id.location, View.GONE);
                        } else {
                            rView.setTextViewText(R.id.location, location.toString());
                        }
                    }
                    // The click extras carry the id of this row's case, so a tap can be tied to
                    // that case.
                    extras.putExtra("case_id", data.cases.id);
                    rView.setOnClickFillInIntent(R.id.widget_display_item, extras);
                    return rView;
                } else {
                    // This no-data row is the one getCount's fallback of 1 produces. It shows
                    // summaryMsg, which only the summary flag fills.
                    RemoteViews rView = new RemoteViews(context.getPackageName(), R.layout.item_widget_no_data);
                    rView.setTextViewText(R.id.message, summaryMsg);

                    // A case id of 0 marks a tap on the placeholder rather than on a real case.
                    extras.putExtra("case_id", 0);
                    rView.setOnClickFillInIntent(R.id.widget_display_item, extras);
                    return rView;
                }
            }
        }


        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Ids are row positions. With the data fixed at construction, each position keeps the same
         * item, which keeps hasStableIds consistent.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * This is a no-op: the lists were filled from the intent in the constructor, so a refresh
         * has nothing to reload.
         */
        @Override
        public void onDataSetChanged() {
        }

        @Override
        public void onDestroy() {
        }

        /**
         * The count mirrors getViewAt's branches: display mode gives one row per entry, a
         * non-empty hearing list gives one row per hearing, and any other case gives exactly one
         * placeholder row.
         */
        @Override
        public int getCount() {
            if (isDisplay) {
                // The display list is created in the constructor, so in display mode this returns
                // its size, which can be 0.
                return mDisplayList != null ? mDisplayList.size() : 1;
            }
            if (!Utils.isEmptyList(mHearingList)) {
                return mHearingList.size();
            } else {
                return 1;
            }

        }
    }
}
