/*
 * Checks formatDuration on seconds: whole hours and minutes with the given labels, no hour part
 * under an hour, and the infinity sign from 1000 hours on.
 */
package co.we.torrent.app.util

import co.we.torrent.app.util.DurationFormatter.formatDuration
import org.junit.Assert.assertEquals
import org.junit.Test

class DurationFormatterTest {

    @Test
    fun formatsHoursAndMinutesUpToItsBound() {
        // 3725 = 3600 + 120 + 5, so 1h 2m, with the 5 s dropped.
        assertEquals("1h 2m", formatDuration(3725, "h", "m"))
        assertEquals("0m", formatDuration(59, "h", "m"))
        assertEquals("59m", formatDuration(3599, "h", "m"))
        assertEquals("999h 59m", formatDuration(1000L * 3600 - 1, "h", "m"))
        assertEquals("\u221e", formatDuration(1000L * 3600, "h", "m"))
    }
}
