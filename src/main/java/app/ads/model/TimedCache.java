/*
 * Base for a source of one interstitial, where subclasses load, initialize and show the ad while
 * the load timestamp is kept here.
 */
package app.ads.model;

import io.reactivex.Single;

/**
 * One ad network's interstitial. markUpdated stamps the time of the last successful load; the
 * stamp tells whether an ad was ever loaded and how fresh it still is.
 */
public abstract class TimedCache {

    /**
     * Zero means never loaded; volatile, so a stamp written on a loading thread is seen by callers
     * on any other thread.
     */
    private volatile long updatedAt = 0L;

    public abstract Single<AdResponse> load();

    public abstract String getKey();

    public abstract String getName();

    public abstract Single<Boolean> initialize();

    public abstract boolean isEnabled();

    public abstract boolean show();

    public boolean isLoaded() {
        return updatedAt > 0L;
    }

    public boolean isFresh(long maxAgeMs) {
        // Age is now minus the stamp: with maxAgeMs 3600000, a load ten minutes ago is fresh.
        // Never loaded, the age is the whole epoch time, so only a huge limit counts that as
        // fresh.
        return System.currentTimeMillis() - updatedAt < maxAgeMs;
    }

    /**
     * Nothing in this class calls this, so isLoaded stays false until whoever handles a successful
     * load calls it.
     */
    public void markUpdated() {
        updatedAt = System.currentTimeMillis();
    }
}
