package app.activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {

    /**
     * Records the error as a non-fatal in Crashlytics, after passing it to j.a.a.c.
     */
    public static void reportError(Throwable error) {
        j.a.a.c(error);
        FirebaseCrashlytics.getInstance().recordException(error);
    }

}
