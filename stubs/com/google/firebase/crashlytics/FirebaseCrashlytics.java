// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
// the members the app calls. Nothing is sent anywhere; what it receives goes to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal recorded", throwable);
    }

    /**
     * Only logs the pair, unlike Crashlytics, which keeps it and attaches it to later crash
     * reports.
     */
    public void setCustomKey(String key, String value) {
        Log.d(TAG, "Custom key " + key + "=" + value);
    }
}
