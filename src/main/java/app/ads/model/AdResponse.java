/*
 * Pairs the ad source with the status of its load attempt; success is decided by the status, and
 * toString names the ad by its key, e.g. AdResponse{ad=admob, status=...}.
 */
package app.ads.model;

public class AdResponse {

    public AdResponse(TimedCache ad, AdStatus status) {
        this.ad = ad;
        this.status = status;
    }

    public final TimedCache ad;

    public final AdStatus status;

    public boolean isSuccessful() {
        return status.isSuccessful();
    }

    @Override
    public String toString() {
        return "AdResponse{" +
                "ad=" + ad.getKey() +
                ", status=" + status +
                '}';
    }
}
