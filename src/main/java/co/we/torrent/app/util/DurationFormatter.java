/*
 * Formats the whole minutes of a seconds count with caller-supplied unit suffixes, dropping
 * leftover seconds.
 */
package co.we.torrent.app.util;

public class DurationFormatter {

    public static String formatDuration(long second, String hour, String minute) {
        long minutes = second / 60;
        long min = minutes % 60;
        long hours = minutes / 60;

        String hoursText = hours + hour;
        String minText = min + minute;

        // For example, 3725 seconds is 62 minutes, so 1 hour and 2 minutes; above 999 hours only ∞
        // is returned.
        if (hours > 0) {
            if (hours > 999) return "\u221e";
            return hoursText + " " + minText;
        } else {
            return minText;
        }
    }
}
