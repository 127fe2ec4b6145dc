/*
 * Re-exports string resource ids from the app's R class as constants in this package; each field
 * holds only the id, so the text itself is looked up through Resources where a dialog reads it,
 * and follows the active locale.
 */
package app.activity;

import co.we.torrent.R;

/**
 * Strings of the consent and providers dialogs.
 */
public final class AdStringIds {

    public static final int consentNotLoaded = R.string.consent_not_loaded;
    public static final int personalizedLabel = R.string.consent_personalized;
    public static final int nonPersonalizedLabel = R.string.consent_non_personalized;
    public static final int extraOptionLabel = R.string.consent_no_ads;
    public static final int consentMessage = R.string.consent_message;
    public static final int consentProvidersLink = R.string.consent_providers_link;
    public static final int providersIntro = R.string.consent_providers_intro;
    public static final int providersPolicyLink = R.string.consent_providers_policy_link;
}
