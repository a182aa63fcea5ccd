// Stand-in for Fresco's DataSource: the pending result of one pipeline request. It finishes once, with a
// result or a failure, and tells each subscriber on the executor it subscribed with.
package com.facebook.datasource;

import com.facebook.common.references.CloseableReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DataSource<T> {

    private final List<Object[]> subscribers = new ArrayList<>();
    private T result;
    private Throwable failure;
    private boolean finished;
    private boolean closed;

    public void subscribe(BaseDataSubscriber<T> subscriber, Executor executor) {
        synchronized (this) {
            if (!finished) {
                subscribers.add(new Object[]{subscriber, executor});
                return;
            }
        }
        notify(subscriber, executor);
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized T getResult() {
        return closed ? null : result;
    }

    public synchronized Throwable getFailureCause() {
        return failure;
    }

    public boolean setResult(T value) {
        return finish(value, null);
    }

    public boolean setFailure(Throwable throwable) {
        return finish(null, throwable);
    }

    /** Closes the result (when it is a CloseableReference); later getResult calls return null. */
    public boolean close() {
        T old;
        synchronized (this) {
            if (closed) return false;
            closed = true;
            old = result;
            result = null;
            // Waiting subscribers are dropped without a call, unlike Fresco, where closing an
            // unfinished data source calls each subscriber's onCancellation.
            subscribers.clear();
        }
        if (old instanceof CloseableReference) ((CloseableReference<?>) old).close();
        return true;
    }

    @SuppressWarnings("unchecked")
    private boolean finish(T value, Throwable throwable) {
        List<Object[]> toNotify;
        synchronized (this) {
            if (finished || closed) {
                if (value instanceof CloseableReference) ((CloseableReference<?>) value).close();
                return false;
            }
            finished = true;
            result = value;
            failure = throwable;
            toNotify = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Object[] s : toNotify) notify((BaseDataSubscriber<T>) s[0], (Executor) s[1]);
        return true;
    }

    private void notify(final BaseDataSubscriber<T> subscriber, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (getFailureCause() != null) {
                    subscriber.onFailure(DataSource.this);
                } else {
                    subscriber.onNewResult(DataSource.this);
                }
            }
        });
    }
}
