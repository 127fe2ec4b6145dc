/*
 * Observer whose f reads the value of the attached AutoLifecycleValue and then sets it to null.
 * lifecycleValue must be assigned before f runs, or f throws.
 */
package com.torlerix.library.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoLifecycleObserver : DefaultLifecycleObserver {


    internal lateinit var lifecycleValue: AutoLifecycleValue

    override fun b(owner: LifecycleOwner) {
        super.b(owner)
    }

    override fun f(owner: LifecycleOwner) {
        lifecycleValue.value
        lifecycleValue.value = null
    }


}
