/*
 * Holds an ad together with a flag saying whether its load succeeded; every load observable in
 * this package uses it as its item type.
 */
package com.rennetec.network;

public class AdRequest {
    private boolean loaded;
    private Ad ad;

    public AdRequest(Ad ad, boolean loaded) {
        this.ad = ad;
        this.loaded = loaded;
    }

    public Ad getAd() {
        return ad;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String toString() {
        return "AdRequest{" +
                "loaded=" + loaded +
                ", ad=" + ad +
                '}';
    }
}
