package util;

import android.os.Looper;

public final class ThreadCheck {
    /** Throws IllegalStateException off the main thread. */
    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
