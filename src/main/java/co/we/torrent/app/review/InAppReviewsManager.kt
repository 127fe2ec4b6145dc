/*
 * Loads and shows the Play in-app review flow. loadReviewInfo requests a ReviewInfo and keeps it,
 * while launchReview uses it once and then drops it, so each launch needs a fresh load.
 * loadAndLaunch chains the two and waits until the activity is resumed. Once one flow has
 * completed, later launches skip the flow and only run the callback.
 */
package co.we.torrent.app.review

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Inject
import kotlinx.coroutines.launch

class InAppReviewsManager @Inject constructor(
    context: Context,
) {
    /**
     * Created on the first load or launch; NONE mode assumes that this first access comes from one
     * thread.
     */
    private val reviewManager: ReviewManager by lazy(LazyThreadSafetyMode.NONE) {
        ReviewManagerFactory.create(context)
    }

    private var reviewInfo: ReviewInfo? = null
    private var launched = false

    /**
     * Launches the previously loaded review, if any, then calls [callback].
     */
    fun launchReview(
        activity: Activity,
        callback: (() -> Unit)?,
    ) {
        if (launched) {
            callback?.invoke()
            return
        }
        // Without loaded info the callback runs at once; with info it runs only when the flow's
        // task completes, which also sets launched.
        reviewInfo?.let { reviewInfo ->
            reviewManager.launchReviewFlow(activity, reviewInfo)
                .addOnCompleteListener {
                    launched = true
                    callback?.invoke()
                }
        } ?: callback?.invoke()

        // Cleared right after the flow is started, before it completes.
        this.reviewInfo = null
    }

    fun loadAndLaunch(activity: FragmentActivity, callback: (() -> Unit)? = null) {
        loadReviewInfo {
            activity.lifecycleScope.launch {
                activity.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
                    launchReview(activity, callback)
                }
            }
        }
    }

    /**
     * Requests the review info unless it is already loaded, then calls [callbackAfterLoad].
     */
    fun loadReviewInfo(callbackAfterLoad: (() -> Unit)?) {
        if (reviewInfo != null) {
            callbackAfterLoad?.invoke()
        } else {
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                reviewInfo = if (task.isSuccessful) {
                    task.result
                } else {
                    null
                }
                callbackAfterLoad?.invoke()
            }
        }
    }
}
