/*
 * Background job that refreshes the widget. For each enqueued intent it injects itself and its
 * controller, then asks WidgetCaseDisplayController for today's data if the device is online. The
 * intent's contents are not read.
 */
package com.obdetia.android.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.util.TimeUtils;

import java.util.Date;

import javax.inject.Inject;

/**
 * Responsibilities {@link JobIntentService} which calls the {@link WidgetCaseDisplayController}
 * for data transaction
 */

public class WidgetDisplayService extends JobIntentService {

    /**
     * JobIntentService needs one fixed job id for all work queued to this class.
     */
    public static final int WIDGET_JOB_ID = 2;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, WidgetDisplayService.class, WIDGET_JOB_ID, work);
    }

    @Inject
    WidgetCaseDisplayController mController;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Injection runs on every job. The controller also needs injectDependencies before any
        // request.
        ObdeTiaApplication.getAppCaseComponent().inject(this);
        mController.injectDependencies(this);

        if (NetworkChangeReceiver.isConnected(this)) {
            mController.getDisplay(TimeUtils.parseDateToPostValueYYYYMMDD(new Date()));
        }
    }
}
