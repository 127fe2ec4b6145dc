package app.activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashReporter {

    /**
     * Records the error as a non-fatal in Crashlytics, after passing it to Timber.e.
     */
    public static void reportError(Throwable error) {
        Timber.e(error);
        FirebaseCrashlytics.getInstance().recordException(error);
    }

}
