/*
 * Concrete welcome screen on ActivityWelcomeBinding; it uses the bottom bar's start button as the
 * continue button and animates it with the arrow into the premium screen.
 */
package co.we.torrent.app.ui.welcome

import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import co.we.torrent.app.di.DiContainer
import co.we.torrent.databinding.ActivityWelcomeBinding

class SimpleWelcomeActivity : BaseWelcomeActivity<ActivityWelcomeBinding>() {

    override fun inflateBinding() = ActivityWelcomeBinding.inflate(layoutInflater)


    override val btnContinue: View
        get() = binding.bottom.btnStartWelcome

    /**
     * The transition names "arrow" and "continue" only pair up with views in the premium screen
     * that carry the same names.
     */
    override fun getSharedElements(): Array<Pair<View, String>> {

        val arrowSharedElement = Pair.create<View, String>(
            binding.bottom.btnArrow,
            "arrow"
        )

        val continueSharedElement = Pair.create<View, String>(
            btnContinue,
            "continue"
        )

        return arrayOf(
            arrowSharedElement,
            continueSharedElement
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because the base onCreate immediately uses the
        // injected analytics fields.
        DiContainer.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

}
