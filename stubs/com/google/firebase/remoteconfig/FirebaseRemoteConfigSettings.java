// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config, not served
// here): the members the app calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /**
         * Builds settings that hold no fetch interval or timeout, unlike the real builder.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
