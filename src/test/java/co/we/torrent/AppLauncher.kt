package co.we.torrent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`-Dtest=AppLauncher`): does what a phone's launcher and system do and
 * no more. Robolectric creates the application from the manifest; this starts the launcher
 * activity, lets the main looper run as a user waits, and for each activity that comes to the
 * front prints its class name and saves a PNG of its window under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown = 0
        while (intent != null && shown < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shown++
            println("Front: ${type.name}")
            wait(SETTLE)
            save(activity, "%02d-%s.png".format(shown, type.simpleName))
            intent = null
            for (step in 0 until WAIT_STEPS) {
                intent = shadowOf(app).nextStartedActivity
                if (intent != null) break
                wait(STEP)
            }
        }
        println("Start ended after $shown screen(s)")
    }

    private fun wait(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens", name)
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }

    private companion object {
        const val MAX_SCREENS = 8
        val SETTLE: Duration = Duration.ofMillis(300)
        val STEP: Duration = Duration.ofMillis(100)
        const val WAIT_STEPS = 50
    }
}
