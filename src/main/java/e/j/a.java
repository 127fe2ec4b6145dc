package e.j;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.ArrayList;
import java.util.List;

import tap.lib.rateus.dialog.Circle;

/**
 * The thanks stage's circle transition: animates a view's rotation from its start to its end
 * value, and sweeps a {@link Circle} that comes into view from no arc to its end angle.
 */
public class a extends Transition {

    private static final String ROTATION = "e.j.a:rotation";
    private static final String ANGLE = "e.j.a:angle";
    private static final String VISIBLE = "e.j.a:visible";

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    private void captureValues(TransitionValues values) {
        View view = values.view;
        values.values.put(ROTATION, view.getRotation());
        values.values.put(VISIBLE, view.getVisibility() == View.VISIBLE);
        if (view instanceof Circle) {
            values.values.put(ANGLE, ((Circle) view).getAngle());
        }
    }

    @Nullable
    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues,
                                   @Nullable TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        View view = endValues.view;
        List<Animator> animators = new ArrayList<>();
        float startRotation = (float) startValues.values.get(ROTATION);
        float endRotation = (float) endValues.values.get(ROTATION);
        if (startRotation != endRotation) {
            view.setRotation(startRotation);
            animators.add(ObjectAnimator.ofFloat(view, View.ROTATION, startRotation, endRotation));
        }
        if (view instanceof Circle) {
            boolean appears = !(boolean) startValues.values.get(VISIBLE) && (boolean) endValues.values.get(VISIBLE);
            float startAngle = appears ? 0f : (float) startValues.values.get(ANGLE);
            float endAngle = (float) endValues.values.get(ANGLE);
            if (startAngle != endAngle) {
                ((Circle) view).setAngle(startAngle);
                animators.add(ObjectAnimator.ofFloat(view, "angle", startAngle, endAngle));
            }
        }
        if (animators.isEmpty()) {
            return null;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }
}
