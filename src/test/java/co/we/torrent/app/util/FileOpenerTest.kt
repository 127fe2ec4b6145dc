/*
 * Calls FileOpener.openFile on files written into a Robolectric activity's files folder and checks
 * what it starts, read back from the activity's shadow. The three outcomes are a chooser around a
 * view intent with the file's type and a readable content URI, a toast when nothing can view the
 * file, and a store search when an archive has no app. The last two tests turn on checkActivities,
 * so an intent that no registered activity resolves is refused, as on a device without such an
 * app.
 */
package co.we.torrent.app.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.core.content.FileProvider
import co.we.torrent.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileOpenerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own started activity.
     */
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun forgetRootsOfEarlierTests() {
        // FileProvider keeps the roots it read in a static cache; each test has a new data folder.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Writes one character so the file exists on disk before it is opened.
     */
    private fun file(name: String) = File(context.filesDir, name).apply { writeText("x") }

    @Test
    fun opensFileThroughChooserWithItsMimeType() {
        // The extension is in capitals, yet the expected type is video/x-matroska, so the type
        // lookup must not depend on the extension's case.
        FileOpener.openFile(file("movie.MKV"), context, true, false)

        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(context.getString(R.string.openwith), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, target.action)
        assertEquals("video/x-matroska", target.type)
        // This is the FileProvider form: the provider authority, then the name of the root that
        // covers filesDir, then the file's path under it.
        assertEquals("content://co.we.torrent.fileprovider/files/movie.MKV", target.data.toString())
        // Without the read grant, the app picked in the chooser could not open the content URI.
        assertTrue(target.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun saysWhenNoAppCanOpenIt() {
        shadowOf(context.application).checkActivities(true)

        FileOpener.openFile(file("notes.txt"), context, false, false)

        // Nothing registered handles the view intent, so openFile starts nothing, not even the
        // chooser, and only shows the toast.
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals(context.getString(R.string.noappfound), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun archiveWithoutAppSearchesTheStore() {
        shadowOf(context.application).checkActivities(true)
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=application/zip"))
        // Registering an activity for exactly this intent lets it pass the activity check, so the
        // store search is the only start that succeeds.
        shadowOf(context.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Search" }
        })

        FileOpener.openFile(file("pack.zip"), context, false, false)

        // Only the URI is compared, so the test does not depend on the flags or package that
        // openFile sets.
        assertEquals(market.data, shadowOf(context).nextStartedActivity.data)
    }
}
