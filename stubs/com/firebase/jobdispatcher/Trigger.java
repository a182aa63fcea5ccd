// Stands in for Firebase JobDispatcher (com.firebase.jobdispatcher.Trigger): executionWindow.
package com.firebase.jobdispatcher;

public final class Trigger {

    private Trigger() {
    }

    /** Run between windowStart and windowEnd seconds from now. */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger(windowStart, windowEnd);
    }
}
