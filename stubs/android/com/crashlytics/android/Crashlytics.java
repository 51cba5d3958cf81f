// Plain stand-in for Crashlytics (com.crashlytics.android), a crash-reporting service that is not
// rebuilt here: it writes the exception to the log.
package com.crashlytics.android;

import android.util.Log;

/**
 * Only logs, unlike Crashlytics, which reports it.
 */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal exception", throwable);
    }
}
