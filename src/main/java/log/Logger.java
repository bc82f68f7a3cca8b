/*
 * Static wrappers that pass the tag and message to Android's Log at info and warn level.
 */
package log;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
