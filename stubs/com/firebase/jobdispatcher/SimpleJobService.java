// Stands in for Firebase JobDispatcher (com.firebase.jobdispatcher.SimpleJobService): runs onRunJob
// on a background thread and finishes the job with its result: 0 success, 1 retry later, 2 failed
// (no retry).
package com.firebase.jobdispatcher;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class SimpleJobService extends JobService {

    private final Map<JobParameters, Thread> threads = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public abstract int onRunJob(JobParameters job);

    @Override
    public boolean onStartJob(final JobParameters job) {
        Thread thread = new Thread(() -> {
            final int result = onRunJob(job);
            main.post(() -> {
                if (threads.remove(job) != null) jobFinished(job, result == 1);
            });
        }, "SimpleJobService");
        threads.put(job, thread);
        thread.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        Thread thread = threads.remove(job);
        if (thread != null) thread.interrupt();
        return false;
    }
}
