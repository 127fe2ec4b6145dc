/*
 * Holds the EEA flag, the personalized-consent choice and the option-order flag. ConsentController
 * reads them when it is built and rewrites them as consent changes.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import app.activity.AdConsent;

/**
 * Consent flags kept in the private "renneTecContent" preferences. Writes use apply(), so they reach
 * disk asynchronously.
 */
public class PreferenceConsentStore implements AdConsent {

    private SharedPreferences prefs;

    public PreferenceConsentStore(final Context context) {
        this.prefs = context.getSharedPreferences("renneTecContent", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isInEea() {
        // False until a consent-info update has been stored.
        return prefs.getBoolean("rennetec_eea", false);
    }

    @Override
    public boolean isPersonalized() {
        // Defaults to true, so a fresh install starts as personalized.
        return prefs.getBoolean("rennetec_consent", true);
    }

    public Boolean getLastOrder() {
        // Returns a boxed value that the controller unboxes; false is the default.
        return prefs.getBoolean("last_order", false);
    }

    public void setPersonalizedConsent(final boolean value) {
        prefs.edit().putBoolean("rennetec_consent", value).apply();
    }

    public void setEea(final boolean value) {
        prefs.edit().putBoolean("rennetec_eea", value).apply();
    }

    public void setLastOrder(final boolean value) {
        prefs.edit().putBoolean("last_order", value).apply();
    }
}
