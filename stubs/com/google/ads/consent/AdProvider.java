// Stand-in for Google's consent library (com.google.ads.consent) AdProvider, which no registry here
// serves.
package com.google.ads.consent;

public final class AdProvider {

    private final String name;
    private final String privacyPolicyUrlString;

    AdProvider(String name, String privacyPolicyUrlString) {
        this.name = name;
        this.privacyPolicyUrlString = privacyPolicyUrlString;
    }

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrlString() {
        return privacyPolicyUrlString;
    }
}
