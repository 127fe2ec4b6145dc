package tap.lib.rateus.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the rate dialog may still be shown on its own; kept in the app's preferences.
 */
final class RateUsSettings {

    private static final String PREFERENCES = "rate_us_settings";
    private static final String KEY_ENABLED = "rate_us_enabled";

    private static RateUsSettings instance;

    private final SharedPreferences preferences;

    private RateUsSettings(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    static synchronized RateUsSettings getInstance(Context context) {
        if (instance == null) {
            instance = new RateUsSettings(context.getApplicationContext());
        }
        return instance;
    }

    boolean isEnabled() {
        return preferences.getBoolean(KEY_ENABLED, true);
    }

    void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
