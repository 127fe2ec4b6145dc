// Stand-in for AppMetrica (com.yandex.android:mobmetricalib, not served here): the members the app
// calls. Nothing is sent anywhere; reports made after activation go to the log, earlier ones are
// dropped.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";
    private static volatile YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        Log.i(TAG, "Activated");
    }

    public static void enableActivityAutoTracking(Application application) {
        // Only logs; it registers no activity callbacks, unlike AppMetrica, which tracks activity
        // starts and stops.
        Log.i(TAG, "Activity auto tracking enabled for " + application.getPackageName());
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        if (config == null) {
            Log.w(TAG, "Not activated, event dropped: " + eventName);
            return;
        }
        Log.d(TAG, "Event: " + eventName + " " + (attributes == null ? "{}" : attributes));
    }

    public static void reportRevenue(Revenue revenue) {
        if (config == null) {
            Log.w(TAG, "Not activated, revenue dropped: " + revenue);
            return;
        }
        Log.d(TAG, "Revenue: " + revenue);
    }
}
