// Stands in for Firebase JobDispatcher (com.firebase.jobdispatcher.FirebaseJobDispatcher): builds
// jobs and hands them to its Driver to schedule or cancel.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Throws when the driver refuses the job. */
    public void mustSchedule(Job job) {
        String error = driver.schedule(job);
        if (error != null) throw new IllegalArgumentException("Job " + job.tag + " not scheduled: " + error);
    }

    /** Returns 0 (success). */
    public int cancelAll() {
        return driver.cancelAll();
    }
}
