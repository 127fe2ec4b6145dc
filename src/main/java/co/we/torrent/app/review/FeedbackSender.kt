/*
 * Builds a mailto intent with recipient, subject and a body carrying the user's text, rating and
 * device details, then starts it from the given activity.
 */
package co.we.torrent.app.review

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import co.we.torrent.R

/**
 * Hands the rate dialog's feedback to the user's mail app, addressed to support.
 */
object FeedbackSender {

    /**
     * An array because EXTRA_EMAIL expects a String array.
     */
    private val RECIPIENTS = arrayOf("support@feedback.example")

    fun sendFeedback(activity: Activity, feedback: String, rating: Int) {
        // SENDTO with a "mailto:" URI limits the choice to email apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, RECIPIENTS)
            // The app label from the manifest, inserted into the subject string resource.
            val appName = activity.applicationInfo.loadLabel(activity.packageManager)
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, appName))
            putExtra(
                Intent.EXTRA_TEXT,
                "$feedback\n\nRated: $rating\nAndroid SDK: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})\n" +
                    "Device: ${Build.MANUFACTURER} ${Build.MODEL}"
            )
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.feedback_no_mail_app, Toast.LENGTH_SHORT).show()
        }
    }
}
