/*
 * Shifts a view down so it clears the display cutout. avoidDisplayCutout reads the cutout rects
 * from the window's root insets and hands them to moveBelowOverlaps. That method moves the view
 * and repeats on a posted callback until no rect overlaps.
 */
package co.we.torrent.app.insets

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.WindowInsetsCompat
import co.we.torrent.app.core.CrashReporter

object InsetsHelper {

    // Moves the view below the first cutout rect it overlaps, then checks again after the move.
    private fun moveBelowOverlaps(view: View, rects: List<Rect>, marginTop: Int) {
        val myRect = Rect()
        view.getHitRect(myRect)

        var isConflict = false

        for (rect in rects) {
            if (Rect.intersects(rect, myRect)) {
                view.y = rect.bottom.toFloat() + marginTop
                isConflict = true
                break
            }
        }

        // Re-checking in a posted call lets the new position take effect first; a view pushed into
        // a lower rect is moved again, and the loop ends once nothing intersects.
        if (isConflict) {
            view.post {
                moveBelowOverlaps(view, rects, marginTop)
            }
        }
    }

    fun avoidDisplayCutout(view: View, window: Window, marginTop: Int) {
        var displayCutout: DisplayCutoutCompat? = null

        // rootWindowInsets is read only from API 23. On older devices, or if reading throws (the
        // error is recorded), the cutout stays null and the view is left where it is.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView = window.decorView
                val rootWindowInsets = decorView.rootWindowInsets
                displayCutout = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).displayCutout
            }
        } catch (e: Throwable) {
            CrashReporter.recordException(e)
        }

        if (displayCutout == null) {
            return
        }

        val rects = displayCutout.boundingRects ?: return
        moveBelowOverlaps(view, rects, marginTop)
    }
}
