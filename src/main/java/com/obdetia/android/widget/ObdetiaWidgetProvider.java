/*
 * Drives a home-screen widget. onUpdate wires the refresh button and the row-click template,
 * starts a fetch through WidgetDisplayService, and sets a repeating alarm that broadcasts
 * WIDGET_UPDATE back to this receiver. onReceive turns each WIDGET_UPDATE into another fetch. It
 * turns DISPLAY_RESPONSE_ACTION broadcasts from WidgetCaseDisplayController into a new list
 * adapter for every placed widget, and turns a row click into an activity launch. The public
 * constants are intent actions and extra keys that WidgetCaseDisplayController also uses when it
 * builds its broadcasts.
 */
package com.obdetia.android.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.obdetia.android.R;
import com.obdetia.android.account.PassCodeActivity;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;

/**
 * Responsibilities: binds the widget's list to {@link WidgetDisplayViewService} for displaying the
 * scrollable dynamic data.
 * Listens to the refresh and list item click events and processes the action.
 * Initiate scheduler to request {@link WidgetDisplayService} from interval time of 15 minutes.
 */
public class ObdetiaWidgetProvider extends AppWidgetProvider {

    public static final String CASE_ID = "case_id";
    public static final String CLICK_ACTION = "click_action";
    public static final String HEARING_ACTION = "hearing_action";
    public static final String DISPLAY_DATA = "display_data";
    public static final String DISPLAY_RESPONSE_ACTION = "display_action";
    public static final String IS_DISPLAY = "is_display";
    public static final String IS_SUMMARY = "is_summary";
    public static final String SUMMARY = "summary";
    public static final String DATA = "data";
    public static final String ITEM_POSITION = "item_position";
    /**
     * Action used by both the refresh tap and the alarm; both come back into onReceive and start a
     * new fetch.
     */
    private static final String WIDGET_UPDATE = "widget_update";
    /**
     * Alarm period in minutes; onUpdate converts it to milliseconds.
     */
    private int mMinute = 15;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Only the last id in appWidgetIds survives in this preference.
            AccountPreferenceUtils.newInstance(context).set("app_widget_id", appWidgetId);

            // Explicit broadcast to this receiver with the WIDGET_UPDATE action, so a tap on
            // refresh_tv is handled in onReceive.
            Intent intent = new Intent(context, ObdetiaWidgetProvider.class);
            intent.setAction(WIDGET_UPDATE);
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.activity_widget);
            remoteViews.setOnClickPendingIntent(R.id.refresh_tv, refreshPendingIntent);

            // Fetches fresh data at once; the result arrives later as a DISPLAY_RESPONSE_ACTION
            // broadcast.
            WidgetDisplayService.enqueueWork(context, new Intent(context, WidgetDisplayService.class));

            // Template for list-row clicks: each row's fill-in intent supplies CASE_ID, which is
            // merged into this CLICK_ACTION intent. Request code 1 keeps it apart from the refresh
            // PendingIntent, which uses code 0.
            Intent clickIntentTemplate = new Intent(context, ObdetiaWidgetProvider.class);
            clickIntentTemplate.setAction(CLICK_ACTION);
            PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context,
                    1, clickIntentTemplate, 0);
            remoteViews.setPendingIntentTemplate(R.id.display_list_view, clickPendingIntentTemplate);

            // Rebuilds an intent equal to the refresh one with the same request code, so
            // getBroadcast returns a PendingIntent matching the one on the button.
            intent = new Intent(context, ObdetiaWidgetProvider.class);
            intent.setAction(WIDGET_UPDATE);
            refreshPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

            // 15 * 1000 * 60 = 900000 ms. The int product is far below Integer.MAX_VALUE and is
            // then widened to long.
            long interval = mMinute * 1000 * 60; // 15 minutes

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME with a start of now fires at once and then every interval, without
            // waking a sleeping device. Scheduling the same PendingIntent again replaces the
            // earlier alarm, so looping over several widgets still leaves one alarm.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                    interval, refreshPendingIntent);

            // Full update for this id. It installs the click handlers that later partial updates
            // leave in place.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (intent != null) {
            String action = intent.getAction();
            if (!Utils.isEmptyString(action)) {
                switch (action) {
                    case DISPLAY_RESPONSE_ACTION:
                        // Copies the payload into the intent that backs the list's remote adapter.
                        Intent serviceIntent = new Intent(context, WidgetDisplayViewService.class);
                        serviceIntent.putExtra(DATA, intent.getStringExtra(DATA));
                        serviceIntent.putExtra(IS_DISPLAY, intent.getBooleanExtra(IS_DISPLAY, false));
                        serviceIntent.putExtra(IS_SUMMARY, intent.getBooleanExtra(IS_SUMMARY, false));
                        serviceIntent.putExtra(SUMMARY, intent.getStringExtra(SUMMARY));
                        // Intent equality ignores extras, so the whole intent, extras included, is
                        // encoded into the data URI. Each different payload then gives a distinct
                        // adapter intent instead of matching the previous one.
                        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        // The new list goes to every placed widget. A partial update keeps the
                        // refresh click and the row template that onUpdate set.
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.activity_widget);
                        remoteViews.setRemoteAdapter(R.id.display_list_view, serviceIntent);
                        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(
                                new ComponentName(context, ObdetiaWidgetProvider.class)), remoteViews);
                        break;
                    case CLICK_ACTION:
                        // 0 is the default when the clicked row carried no case id.
                        long caseId = intent.getLongExtra(CASE_ID, 0);

                        if (caseId != 0) {
                            // Opens the case screen directly. NEW_TASK is required because a
                            // broadcast receiver's context is not an activity.
                            Intent caseIntent = new Intent(context, CaseDetailsActivity.class);
                            caseIntent.putExtra("case_id", caseId);
                            caseIntent.putExtra("is_deep_link", true);
                            caseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(caseIntent);
                        } else {
                            // Without a case id, opens the pass-code screen as a fresh main
                            // launch.
                            Intent passCodeIntent = new Intent(context, PassCodeActivity.class);
                            passCodeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            passCodeIntent.setAction(Intent.ACTION_MAIN);
                            context.startActivity(passCodeIntent);
                        }
                        break;
                    case WIDGET_UPDATE:
                        WidgetDisplayService.enqueueWork(context, new Intent(context, WidgetDisplayService.class));
                        break;
                }
            }
        }
        // The parent dispatches the standard widget broadcasts, such as the update that leads to
        // onUpdate.
        super.onReceive(context, intent);
    }
}
