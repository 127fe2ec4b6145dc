/*
 * Drives a press-and-hold button. A touch down presses, and an up or cancel releases. An up after
 * a hold longer than 300 ms also performs a click.
 */
package com.torlerix.library.features.compare

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class CompareTouchListener(
    private val startTime: Ref.LongRef,
    private val press: CompareButtonController,
    private val release: CompareButtonController
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime.element = System.currentTimeMillis()
                press.onPress()
            }
            MotionEvent.ACTION_UP -> {
                release.onRelease()
                // For example, a down at 1000 and an up at 1400 give 400 > 300, so it clicks. An
                // up at 1200 gives 200, so no click.
                if (System.currentTimeMillis() - startTime.element > 300L) {
                    view.performClick()
                }
            }
            // A gesture taken over by a parent ends the press without a click.
            MotionEvent.ACTION_CANCEL -> release.onRelease()
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true
    }

}
