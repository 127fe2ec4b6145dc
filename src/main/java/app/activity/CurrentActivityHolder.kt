/*
 * Keeps the last given Activity weakly, so reading it returns null once that Activity is garbage
 * collected.
 */
package app.activity

import android.app.Activity
import java.lang.ref.WeakReference

object CurrentActivityHolder {

    private var activityRef: WeakReference<Activity>? = null

    val activity: Activity?
        get() = activityRef?.get()

    fun setActivity(activity: Activity?) {
        activityRef = WeakReference<Activity>(activity)
    }

}
