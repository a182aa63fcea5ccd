// Stands in for Firebase JobDispatcher's GooglePlayDriver (com.firebase.jobdispatcher): instead of
// handing jobs to Google Play services, it keeps them in this process (so no lifetime outlasts it)
// and times them with a Handler on the main looper. At the window's start, once the constraints
// hold (checked again each minute until they do), it starts the job's service with
// ACTION_EXECUTE; a job that asks to be retried runs again after 30 s, doubling up to an hour; a
// recurring one is scheduled again with its trigger.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {

    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "tag";

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, Scheduled> jobs = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public String schedule(Job job) {
        if (job.service == null) return "no service";
        if (job.tag == null || job.tag.isEmpty()) return "no tag";
        if (job.trigger.windowEnd < job.trigger.windowStart) return "the window ends before it starts";
        synchronized (jobs) {
            Scheduled current = jobs.get(job.tag);
            if (current != null) {
                if (!job.replaceCurrent) return null;
                handler.removeCallbacks(current);
            }
            Scheduled scheduled = new Scheduled(context, job);
            jobs.put(job.tag, scheduled);
            handler.postDelayed(scheduled, Math.max(0, job.trigger.windowStart) * 1000L);
        }
        return null;
    }

    @Override
    public int cancelAll() {
        synchronized (jobs) {
            for (Scheduled scheduled : jobs.values()) handler.removeCallbacks(scheduled);
            jobs.clear();
        }
        return 0;
    }

    /** Called by JobService when a job's run ends. */
    static void onJobFinished(String tag, boolean needsReschedule) {
        synchronized (jobs) {
            Scheduled scheduled = jobs.get(tag);
            if (scheduled == null) return;
            if (needsReschedule) {
                scheduled.backoffSeconds = scheduled.backoffSeconds == 0 ? 30 : Math.min(3600, scheduled.backoffSeconds * 2);
                handler.postDelayed(scheduled, scheduled.backoffSeconds * 1000L);
            } else if (scheduled.job.recurring) {
                scheduled.backoffSeconds = 0;
                handler.postDelayed(scheduled, Math.max(0, scheduled.job.trigger.windowStart) * 1000L);
            } else {
                jobs.remove(tag);
            }
        }
    }

    private static final class Scheduled implements Runnable {
        final Context context;
        final Job job;
        int backoffSeconds;

        Scheduled(Context context, Job job) {
            this.context = context;
            this.job = job;
        }

        @Override
        public void run() {
            if (!constraintsHold()) {
                handler.postDelayed(this, 60_000);
                return;
            }
            context.startService(new Intent(ACTION_EXECUTE).setClass(context, job.service).putExtra(EXTRA_TAG, job.tag));
        }

        private boolean constraintsHold() {
            int c = job.constraints;
            if ((c & 3) != 0) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) return false;
                if ((c & 1) != 0 && cm.isActiveNetworkMetered()) return false;
            }
            if ((c & 4) != 0 && !((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).isCharging()) return false;
            return (c & 8) == 0 || ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isDeviceIdleMode();
        }
    }
}
