package e.j.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

/**
 * Scale transition: a view coming into sight grows from the disappeared scale to its own, one
 * leaving shrinks from its own scale to the disappeared scale (0 unless given).
 */
public class a extends Visibility {

    private final float disappearedScale;

    public a() {
        this(0f);
    }

    public a(float disappearedScale) {
        this.disappearedScale = disappearedScale;
    }

    @Nullable
    @Override
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view,
                             @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        return scale(view, disappearedScale, view.getScaleX(), disappearedScale, view.getScaleY());
    }

    @Nullable
    @Override
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view,
                                @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        return scale(view, view.getScaleX(), disappearedScale, view.getScaleY(), disappearedScale);
    }

    private Animator scale(final View view, float fromX, float toX, float fromY, float toY) {
        final float restX = view.getScaleX();
        final float restY = view.getScaleY();
        view.setScaleX(fromX);
        view.setScaleY(fromY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, fromX, toX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, fromY, toY));
        // The view keeps its own scale once the transition is over, also when it ends hidden.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(restX);
                view.setScaleY(restY);
            }
        });
        return set;
    }
}
