// Stand-in for Fresco's CloseableReference: a reference-counted handle. Clones share one count, and the
// value's releaser runs when the last handle closes.
package com.facebook.common.references;

import java.io.Closeable;
import java.util.function.Consumer;

public final class CloseableReference<T> implements Closeable {

    private static final class Shared<T> {
        final T value;
        final Consumer<T> releaser;
        int count = 1;

        Shared(T value, Consumer<T> releaser) {
            this.value = value;
            this.releaser = releaser;
        }
    }

    private final Shared<T> shared;
    private boolean closed;

    private CloseableReference(Shared<T> shared) {
        this.shared = shared;
    }

    /** Wraps value; releaser (may be null) runs once every handle is closed. */
    public static <T> CloseableReference<T> of(T value, Consumer<T> releaser) {
        // A null value is wrapped like any other, whereas Fresco's of returns null for a null
        // value; the releaser is a plain Consumer rather than a ResourceReleaser.
        return new CloseableReference<>(new Shared<>(value, releaser));
    }

    public synchronized T get() {
        if (closed) throw new IllegalStateException("reference closed");
        return shared.value;
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        if (ref == null) return null;
        synchronized (ref) {
            if (ref.closed) return null;
            synchronized (ref.shared) {
                ref.shared.count++;
            }
            return new CloseableReference<>(ref.shared);
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        boolean last;
        synchronized (shared) {
            last = --shared.count == 0;
        }
        if (last && shared.releaser != null) shared.releaser.accept(shared.value);
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) ref.close();
    }
}
