/*
 * Turns a list of TutorialTarget descriptions into tutorial screens and launches them as an
 * activity, optionally after a delay. showDelayed or showDelayedArray lead to startTutorials,
 * which makes one Tutorial per target through createTutorial. It hands either the single tutorial
 * or the whole list to a TutorialIntentBuilder, then starts the resulting intent.
 */
package co.we.torrent.app.ui.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import co.we.torrent.R;

import com.braunster.tutorialview.object.Tutorial;
import com.braunster.tutorialview.object.TutorialBuilder;
import com.braunster.tutorialview.object.TutorialIntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TutorialHelper {

    private static int DELAY_MS = 500;

    private static Tutorial createTutorial(Context context, TutorialTarget target, boolean sequence, boolean last) {
        TutorialBuilder builder = new TutorialBuilder()
                .j(target.getTitle())
                .p(target.getTarget(), target.getPosX())
                .e(target.getDescription())
                .c(ContextCompat.c(context, R.color.transparent_black_color))
                .m(Color.WHITE)
                .o(target.getRadius())
                .b(DELAY_MS);
        // Offsets and alignments reach the builder only for highlighted targets; otherwise they
        // are not passed at all.
        if (target.isHighlighted()) {
            builder.q(target.getOffsetY());
            builder.h(target.getOffsetX());
            builder.f(target.getTitleAlign());
            builder.g(target.getDescriptionAlign());
        }
        if (target.isDismissible()) {
            builder.l(3);
        }
        // Only a non-final step of a sequence gets the next text and a skip label; a lone tutorial
        // or the final step gets the got-it text and an empty skip label. With three targets, the
        // first two say next.
        String buttonTitle = context.getString((sequence && !last) ? R.string.showcase_next_it_text : R.string.showcase_got_it_text);
        String skipTitle = (sequence && !last) ? context.getString(R.string.showcase_skip_text) : "";
        if (target.isOuterCircle()) {
            builder.n(2);
        }
        if (target.isSkippable()) {
            builder.k(2);
        }
        builder.d(buttonTitle);
        builder.i(skipTitle);
        return builder.a();
    }

    /**
     * A delay of zero or less starts at once on the calling thread; a positive delay posts to a
     * Handler bound to the calling thread's Looper, so that thread must have one.
     */
    public static void showDelayed(final Activity activity, final int requestCode, int delayMS, final List<TutorialTarget> targets) {
        if (delayMS > 0) {
            new Handler().postDelayed(() -> startTutorials(activity, requestCode, targets), delayMS);
        } else {
            startTutorials(activity, requestCode, targets);
        }

    }

    public static void showDelayedArray(final Activity activity, final int requestCode, int delayMS, final TutorialTarget[] targets) {
        showDelayed(activity, requestCode, delayMS, Arrays.asList(targets));
    }

    private static void startTutorials(Activity activity, int requestCode, List<TutorialTarget> targets) {
        // An empty list starts nothing.
        if (targets.isEmpty()) return;

        TutorialIntentBuilder builder = new TutorialIntentBuilder(activity);
        if (targets.size() == 1) {
            Tutorial tutorial = createTutorial(activity, targets.get(0), false, true);
            builder.g(tutorial);
        } else {
            ArrayList<Tutorial> tutorials = new ArrayList<>();
            for (TutorialTarget target : targets) {
                // The last flag comes from identity comparison (==) with the list's final element.
                boolean isLast = (target == targets.get(targets.size() - 1));
                tutorials.add(createTutorial(activity, target, true, isLast));
            }
            builder.h(tutorials);
        }
        builder.a(true);
        builder.k(true);
        Intent intent = builder.c();
        // -1 means no result is wanted, so startActivity is used instead.
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(R.anim.dummy, R.anim.dummy);
    }
}
