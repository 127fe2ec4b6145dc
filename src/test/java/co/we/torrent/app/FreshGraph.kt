package co.we.torrent.app

import co.we.torrent.app.di.DiContainer
import org.robolectric.RuntimeEnvironment

/**
 * DiContainer is process-wide and Robolectric keeps it from test to test: this gives a test the
 * graph of its own application, as a new process would.
 */
fun useGraphOfThisApplication() {
    val cache = DiContainer::class.java.getDeclaredField("componentCache").apply { isAccessible = true }
    (cache.get(DiContainer) as MutableMap<*, *>).clear()
    DiContainer.init(RuntimeEnvironment.getApplication())
}
