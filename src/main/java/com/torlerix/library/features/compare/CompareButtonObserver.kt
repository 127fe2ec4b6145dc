/*
 * Lifecycle observer whose b gives the controller's button a new CompareTouchListener. The
 * listener's start time is set to 0, and the controller acts as both press and release handler.
 */
package com.torlerix.library.features.compare

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class CompareButtonObserver : DefaultLifecycleObserver {

    internal lateinit var controller: CompareButtonController


    override fun a(owner: LifecycleOwner) {
        super.a(owner)
    }

    override fun b(owner: LifecycleOwner) {
        super.b(owner)
        controller.button.setOnTouchListener(
            CompareTouchListener(
                Ref.LongRef().apply { this.element = 0 }, controller, controller
            )
        )
    }

}
