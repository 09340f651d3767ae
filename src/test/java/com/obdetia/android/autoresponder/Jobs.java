package com.obdetia.android.autoresponder;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Test code, the host's part for JobIntentService: the job scheduler keeps the work the app enqueues, and {@link #run}
 * hands each intent to its service on a worker thread as the system would (Robolectric's scheduler keeps the jobs but drops their work).
 */
public final class Jobs {

    private Jobs() {
    }

    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Scheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<JobWorkItem> sWork = new ArrayList<>();
        static final List<JobInfo> sJobs = new ArrayList<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            sJobs.add(job);
            sWork.add(work);
            return super.enqueue(job, work);
        }

        @Resetter
        public static void reset() {
            sWork.clear();
            sJobs.clear();
        }
    }

    /** Runs the enqueued work, and the work it enqueues in turn, each intent in a new instance of its service. */
    public static void run() throws Exception {
        while (!Scheduler.sWork.isEmpty()) {
            JobInfo job = Scheduler.sJobs.remove(0);
            Intent intent = Scheduler.sWork.remove(0).getIntent();
            Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type, intent).create().get();
            Method onHandleWork = type.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            Throwable[] failure = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    onHandleWork.invoke(service, intent);
                } catch (Throwable e) {
                    failure[0] = e;
                }
            });
            worker.start();
            worker.join();
            if (failure[0] != null) {
                throw new AssertionError(failure[0]);
            }
        }
    }
}
