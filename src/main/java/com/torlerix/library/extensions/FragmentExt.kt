/*
 * Fragment helpers. autoCleared builds a delegate tied to the view lifecycle, observeViewLifecycle
 * attaches an observer to every view lifecycle the fragment creates, and setTranslucentStatusBar
 * styles a dialog's window.
 */
package com.torlerix.library.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * The returned delegate starts observing view lifecycles as soon as it is built.
 */
fun <T : Any> Fragment.autoCleared(onCleared: ((T) -> Unit)? = null): AutoClearedValue<T> {
    return AutoClearedValue(this, onCleared)
}

fun Fragment.observeViewLifecycle(lifecycleObserver: LifecycleObserver) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // Observing starts only after the fragment's onCreate and is scoped to the fragment
            // itself. Each non-null view owner gets the observer added. The LiveData gives null
            // once the view is destroyed, and the ?. calls skip it.
            viewLifecycleOwnerLiveData.observe(this@observeViewLifecycle, Observer { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            })
        }
    })
}

/**
 * Lets the dialog's window fill the screen behind a translucent status bar, with no window
 * background of its own, so the layout draws the whole screen.
 */
fun DialogFragment.setTranslucentStatusBar() {
    // Does nothing while the dialog or its window is null, so call it once the dialog exists.
    dialog?.window?.apply {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
