// Stand-in for Google Mobile Ads (play-services-ads 19.x) AdRequest, which no registry here serves.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's builder, this one can set only network extras, with no keywords or content
 * URL, and accepts any class as the extras key.
 */
public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    @Override
    public String toString() {
        final StringBuilder text = new StringBuilder();
        for (Map.Entry<Class<?>, Bundle> entry : networkExtras.entrySet()) {
            final Bundle extras = entry.getValue();
            for (String key : extras.keySet()) {
                text.append(entry.getKey().getSimpleName()).append(':')
                        .append(key).append('=').append(extras.get(key)).append(' ');
            }
        }
        return "extras={" + text.toString().trim() + "}";
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
