/*
 * Immutable holder of the four ad identifier strings that WakeAdsModule provides and
 * DaggerWakeAdsComponent passes to WakeAdsManager. The getter names differ from the field names,
 * so getFBAd1 returns fbAdFirst and getFBAd2 returns fbAdSecond.
 */
package lib.co.wakeads.models;

public final class AdsKeys {
    private final String gAppId;
    private final String gUnitId;
    private final String fbAdFirst;
    private final String fbAdSecond;

    public AdsKeys(String gAppId, String gUnitId, String fbAdFirst, String fbAdSecond) {
        this.gAppId = gAppId;
        this.gUnitId = gUnitId;
        this.fbAdFirst = fbAdFirst;
        this.fbAdSecond = fbAdSecond;
    }


    public String getFBAd1() {
        return fbAdFirst;
    }

    public String getFBAd2() {
        return fbAdSecond;
    }

    public String getGAppId() {
        return gAppId;
    }

    public String getGUnitId() {
        return gUnitId;
    }
}
