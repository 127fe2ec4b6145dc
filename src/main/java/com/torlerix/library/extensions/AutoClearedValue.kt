/*
 * Property delegate for a Fragment that holds a value only while the fragment's view lives.
 * Whenever a view lifecycle is destroyed, the held value is passed to onCleared and then dropped.
 * Set it again for each new view.
 */
package com.torlerix.library.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(
    private val fragment: Fragment,
    val onCleared: ((T) -> Unit)?
) {

    private var value: T? = null

    init {

        fragment.observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // delete reference
                value?.let { onCleared?.invoke(it) }
                value = null
            }
        })
    }

    /**
     * Throws when read before any set, or after the view is destroyed and before the next set.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return value
            ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }

}
