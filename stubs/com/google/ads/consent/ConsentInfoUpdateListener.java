// Stand-in for Google's consent library (com.google.ads.consent) ConsentInfoUpdateListener, which
// no registry here serves.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
