// Stands in for Firebase JobDispatcher (com.firebase.jobdispatcher.Driver): what schedules the jobs.
package com.firebase.jobdispatcher;

public interface Driver {

    /** Null when scheduled, else why not. */
    String schedule(Job job);

    int cancelAll();
}
