// Stands in for Firebase JobDispatcher (com.firebase.jobdispatcher.JobService): a Service started
// with ACTION_EXECUTE by the driver runs the job named in the intent through onStartJob; the job
// ends with jobFinished (at once when onStartJob returns false), and the service stops when none is
// left running. Jobs still running when the service is destroyed get onStopJob.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {

    private final Set<JobParameters> running = new HashSet<>();
    private int lastStartId;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        if (intent == null || !GooglePlayDriver.ACTION_EXECUTE.equals(intent.getAction())) {
            if (running.isEmpty()) stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String tag = intent.getStringExtra(GooglePlayDriver.EXTRA_TAG);
        JobParameters job = () -> tag;
        running.add(job);
        if (!onStartJob(job)) jobFinished(job, false);
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (!running.remove(job)) return;
        GooglePlayDriver.onJobFinished(job.getTag(), needsReschedule);
        if (running.isEmpty()) stopSelf(lastStartId);
    }

    @Override
    public void onDestroy() {
        for (JobParameters job : new ArrayList<>(running)) {
            running.remove(job);
            GooglePlayDriver.onJobFinished(job.getTag(), onStopJob(job));
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
