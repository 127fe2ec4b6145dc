/*
 * Holds shared int timing constants; for example, CACHE_TIME (1800000) is 60 times
 * BACKGROUND_TIME_FOR_ADS (30000).
 */
package lib.co.wakeads.models;

public final class Timings {
    public static final int NAVIGATION_TIME = 3000;
    public static final int DESTROYER_TIME = 7000;
    public static final int BACKGROUND_TIME_FOR_ADS = 30000;
    public static final int CACHE_TIME = 1800000;
}
