// Stands in for Firebase JobDispatcher (com.firebase.jobdispatcher.JobTrigger): when a job may run,
// as a window of seconds from when it is scheduled.
package com.firebase.jobdispatcher;

public final class JobTrigger {

    final int windowStart;
    final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
