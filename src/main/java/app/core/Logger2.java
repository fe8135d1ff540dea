package app.core;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/** The log facade over android.util.Log; debug lines are written only in a debug set-up. */
public final class Logger2 {

    private static volatile boolean debug;

    private Logger2() {
    }

    /** Central's start sets it from its config. */
    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void debugFormatted(String tag, String format, Object... args) {
        if (debug) {
            Log.d(tag, format(format, args));
        }
    }

    public static void warnFormatted(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorFormatted(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void errorFormattedWithThrowable(String tag, String format, Throwable t, Object... args) {
        Log.e(tag, format(format, args), t);
    }

    /** A hidden format string is not a readable format; then the arguments follow it as they are. */
    private static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }
}
