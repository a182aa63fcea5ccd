// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.util.log;

import android.util.Log;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Logs a message made from a {0}-style pattern, naming the class it comes from. A Throwable as the
 * last argument is logged with its stack trace.
 */
public class KLog {

    public static void d(Object source, String tag, String pattern, Object... args) {
        Log.d(tag, message(source, pattern, args));
    }

    public static void w(Object source, String tag, String pattern, Object... args) {
        Log.w(tag, message(source, pattern, args), throwable(args));
    }

    public static void e(Object source, String tag, String pattern, Object... args) {
        Log.e(tag, message(source, pattern, args), throwable(args));
    }

    private static String message(Object source, String pattern, Object... args) {
        Class<?> type = source instanceof Class ? (Class<?>) source : source.getClass();
        String text;
        try {
            text = MessageFormat.format(pattern, args);
        } catch (IllegalArgumentException e) {
            text = pattern + " " + Arrays.toString(args);
        }
        return type.getSimpleName() + ": " + text;
    }

    private static Throwable throwable(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }
}
