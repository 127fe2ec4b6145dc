package iap.billing.flow

import android.app.Activity

interface ActivityLifecycleListener {
    fun attach(activity: Activity)
    fun onActivityResumed(activity: Activity)
}
