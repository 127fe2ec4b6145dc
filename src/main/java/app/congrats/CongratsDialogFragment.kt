/*
 * Shows a full-screen congratulation dialog that moves its content into place on entry, then fades
 * the content and the confetti out before dismissing. After the view is created, a posted call
 * runs the constraint-based enter animation once layout has happened. A tap on the root or a back
 * press goes through exitAndDismiss, which ignores repeats and runs the fade-out. Only when that
 * transition ends or is cancelled does it dismiss the fragment and notify the optional dismiss
 * listener. setListener returns the fragment, so it can be chained before show.
 */
package app.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.databinding.FragmentCongratsBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.torlerix.library.extensions.autoCleared
import com.torlerix.library.extensions.setTranslucentStatusBar

class CongratsDialogFragment : AppCompatDialogFragment() {
    private var binding: FragmentCongratsBinding by autoCleared()
    private var listener: OnDismissListener? = null
    /**
     * Set as soon as the exit starts, so repeated taps or back presses start neither a second
     * transition nor a second dismissal.
     */
    private var dismissing: Boolean = false

    private fun dismissDialog() {
        // Allows state loss because this runs from a transition callback, which may fire after the
        // host has saved its state.
        dismissAllowingStateLoss()
        listener?.onDismiss()
    }

    private fun runExitTransition(listener: Transition.TransitionListener) {
        val set = TransitionSet()
        set.addTarget(binding.dialogRoot)
        set.addTarget(binding.confettiAnim)
        set.addTransition(Fade(Fade.OUT))
        set.interpolator = FastOutSlowInInterpolator()
        set.duration = 200
        set.addListener(listener)
        // The delayed transition must begin before the views are hidden, so that the visibility
        // change is animated instead of applied at once.
        TransitionManager.beginDelayedTransition(binding.root, set)
        binding.dialogRoot.isInvisible = true
        binding.confettiAnim.isInvisible = true
    }

    private fun runEnterAnimation() {
        val set = ConstraintSet()
        set.clone(binding.root)
        set.clear(binding.dialogRoot.id, ConstraintSet.TOP)
        // Moves the dialog's top constraint to the parent's top. ChangeBounds then animates the
        // content from its laid-out position to the top.
        set.connect(binding.dialogRoot.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        val enterTransition = TransitionSet()
        enterTransition.addTarget(binding.dialogRoot)
        enterTransition.addTransition(ChangeBounds())
        enterTransition.addTransition(Fade(Fade.IN))
        enterTransition.interpolator = OvershootInterpolator()
        enterTransition.duration = 350
        // Must run before applyTo and the visibility change, so that both are captured as the
        // transition's end state.
        TransitionManager.beginDelayedTransition(binding.root, enterTransition)
        set.applyTo(binding.root)
        binding.dialogRoot.isVisible = true
    }

    fun exitAndDismiss() {
        if (dismissing) return
        dismissing = true
        runExitTransition(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                dismissDialog()
            }

            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            // Cancellation also dismisses, so the dialog can never be left hidden but still
            // attached.
            override fun onTransitionCancel(transition: Transition) {
                dismissDialog()
            }

            override fun onTransitionStart(transition: Transition) {}
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        // Routes the back button through the animated exit instead of an immediate dismissal.
        return object : AppCompatDialog(context, theme) {
            override fun onBackPressed() {
                exitAndDismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentCongratsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns this so calls can be chained, for example newInstance().setListener(l).show(fm).
     */
    fun setListener(listener: OnDismissListener) = apply { this.listener = listener }

    fun show(fragmentManager: FragmentManager) {
        // Uses commit, which runs asynchronously and throws if the manager has already saved its
        // state.
        fragmentManager
                .beginTransaction()
                .add(this, "congrats_dialog")
                .commit()
    }

    override fun onResume() {
        super.onResume()
        setTranslucentStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener {
            exitAndDismiss()
        }
        // Posted so that the enter animation runs after the first layout pass, once the root's
        // constraints have been measured.
        binding.root.post {
            runEnterAnimation()
        }
    }

    companion object {

        fun newInstance() = CongratsDialogFragment()
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
