// Stand-in for Play services' Tasks: makes tasks that are already complete.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) { return new Task<>(result, null); }

    public static <TResult> Task<TResult> forException(Exception e) { return new Task<>(null, e); }
}
