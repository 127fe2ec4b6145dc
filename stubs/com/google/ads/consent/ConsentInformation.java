// Stand-in for Google's consent library (com.google.ads.consent) ConsentInformation, which no
// registry here serves. No server is asked: an update answers on the main thread, with the status
// the app last set, when the device reports a connection, and fails when it does not. The EEA
// answer follows the country of the device's locale (an unknown country counts as EEA), and the
// ad provider is the one ad network the app's requests go to.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ConsentInformation {

    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS",
            "LI", "NO", "GB"));

    private final Context context;
    private final SharedPreferences prefs;
    private final List<AdProvider> adProviders = new ArrayList<>();
    private boolean inEeaOrUnknown = true;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new object on every call, so an update's EEA answer and provider list are seen
     * only through that same object; a fresh one starts as EEA with no providers. The library
     * instead returns one shared instance.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        final boolean connected = isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connected) {
                listener.onFailedToUpdateConsentInfo("Could not reach the consent server.");
                return;
            }
            final String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            inEeaOrUnknown = country.isEmpty() || EEA_COUNTRIES.contains(country);
            adProviders.clear();
            adProviders.add(new AdProvider("Google", "https://policies.google.com/technologies/partner-sites"));
            listener.onConsentInfoUpdated(getConsentStatus());
        });
    }

    private boolean isConnected() {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public List<AdProvider> getAdProviders() {
        return Collections.unmodifiableList(adProviders);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("consent_status", status.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }
}
