// Stand-in for Google Mobile Ads (play-services-ads 19.x) PublisherAdRequest, which no registry
// here serves.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PublisherAdRequest {

    private final AdRequest adRequest;
    /**
     * The custom targeting is kept only for toString, with no getter; the library's request
     * exposes it through getCustomTargeting.
     */
    private final Map<String, String> customTargeting;

    private PublisherAdRequest(Builder builder) {
        this.adRequest = builder.adRequest.build();
        this.customTargeting = new LinkedHashMap<>(builder.customTargeting);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return adRequest.getNetworkExtrasBundle(adapterClass);
    }

    @Override
    public String toString() {
        return adRequest + " targeting=" + customTargeting;
    }

    public static final class Builder {
        private final AdRequest.Builder adRequest = new AdRequest.Builder();
        private final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            adRequest.addNetworkExtrasBundle(adapterClass, networkExtras);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
