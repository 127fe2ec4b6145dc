/*
 * Runs a rate-us prompt as a dialog fragment that moves through staged animations. First an intro
 * shows the card, headline, stars and faces. Then a tapped star reshapes the card into either a
 * store-link layout for five stars or a feedback layout, and submitted feedback leads to a thanks
 * card before the dialog closes. Each stage is a TransitionSet started with
 * TransitionManager.beginDelayedTransition on the root, and the set's listener starts the next
 * step: animateIn, animateToRatingStage, applyRating, finishStage, showThanksStage, then
 * dismissWithCallback. Shared flags such as selectedRating, ready, rated and animating decide what
 * a tap, the back key or the blinking cursor may do at each point. The optional RateUsListener
 * hears about ratings, store clicks, feedback and user closes.
 */
package tap.lib.rateus.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.transitionseverywhere.Rotate;
import com.transitionseverywhere.extra.Scale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import lib.rateus.dialog.listener.RateUsListener;
import tap.lib.rateus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are shown through showIfNeeded, which stores the package name used for the store link
 * and adds the fragment under a fixed tag. setShowStars and setListener return this, so they can
 * be chained before that call.
 */
public final class RateUsDialog extends AppCompatDialogFragment {

    /**
     * Set once animateIn has run. onResume starts the intro only while it is false, so later
     * resumes never replay it.
     */
    private boolean shown = false;
    /**
     * Set by any star tap, even a repeat of the current rating. A later onResume closes the dialog
     * when it is set, and onTransitionEnded won't start the idle fifth-star pulse.
     */
    private boolean rated = false;
    /**
     * Set by a star tap and cleared in finishStage and onTransitionEnded. shouldBlinkCursor reads
     * it.
     */
    private boolean animating;
    private Handler handler;
    /**
     * Gates back-key, outside-tap and later-button dismissal through isDismissAllowed. It becomes
     * true in finishStage, or when the intro ends with showStars off.
     */
    private boolean ready;
    /**
     * Zero-based index of the chosen star, -1 before any pick; 4 means five stars.
     * applyRatingLayout updates it last, so the earlier rating steps still see the previous value.
     */
    private int selectedRating = -1;
    private RateUsListener listener;
    /**
     * Trimmed text captured by submitFeedback and passed to onFeedbackSubmitted; it stays null
     * until a non-empty submit.
     */
    private String feedback;

    /**
     * Set by showIfNeeded and appended to both store URLs in openStore.
     */
    private String packageName = "";
    /**
     * Optional text overrides read by setTexts and getTitleForRating; null means the string
     * resource is used instead.
     */
    private String customRateText = null;
    private String customSubmitText = null;
    private String customHint = null;
    private String customHeadline = null;
    private String customFiveText = null;
    private String customThanksText = null;
    /**
     * Submit-button text colors picked by onFeedbackTextChanged; both are loaded in bindViews.
     */
    private int activeColor = 0;
    private int inactiveColor = 0;
    private Resources resources;

    /**
     * When false, the later button fades in at the end of the intro and ready is set there,
     * instead of waiting for a rating.
     */
    private boolean showStars = true;
    /**
     * Set when the main layout fails to inflate for lack of memory; onResume then closes the
     * dialog at once.
     */
    private boolean useFallbackLayout = false;

    /**
     * Holds the rating-stage set so onTransitionEnded can detach finishListener from it.
     */
    private TransitionSet currentTransition;
    /**
     * Set by cancelPulse and cleared by startPulse. updatePulse ignores frames while it is set,
     * and onTransitionEnded won't start the idle pulse.
     */
    private boolean animationCancelled;
    /**
     * Set on a five-star tap. From then on onStarClicked ignores every tap, so the five-star
     * layout is applied at most once.
     */
    private boolean fiveStarSubmitted = false;
    /**
     * Mirrors whether the trimmed feedback is empty; submitFeedback reads this flag instead of the
     * field text.
     */
    private boolean feedbackEmpty = false;
    /**
     * Counts submit taps, so the hint toast appears only from the second empty submit.
     */
    private int submitAttempts = 0;

    /**
     * Owns the feedback text subscription made in bindViews; onDestroyView clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private CardView card;
    private ConstraintLayout root;
    private View laterButton;
    private View rateNowButton;
    private ImageView star0;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    /**
     * Filled in bindViews in order 0 to 4, so a list index equals a rating index. The stage code
     * reaches stars and faces through these lists.
     */
    private List<View> starViews = new ArrayList<>();
    private List<View> faceViews = new ArrayList<>();
    private ImageView face0;
    private ImageView face1;
    private ImageView face2;
    private ImageView face3;
    private ImageView face4;
    private ImageView feedbackIcon;
    private ViewGroup feedbackGroup;
    private TextView headline;
    private TextView thanksText;
    private TextView ratingTitle;
    private TextView ratingSubtitle;
    private View starsGroup;
    private AppCompatEditText editText;
    private View inputLayout;
    private View cursor;
    private TextView submitButton;
    private DrawableTextView rateButton;
    private Circle leftCircle;
    private Circle rightCircle;
    private ImageView icon;
    private View divider;

    /**
     * Infinite scale pulse, run on the fifth star and face while idle, or on the rate button after
     * five stars.
     */
    private ValueAnimator pulseAnimator;

    /**
     * Created once in the constructor, so startBlink and stopBlink post and remove the same
     * instance.
     */
    private Runnable blinkTask;
    /**
     * Stage callbacks created once in the constructor; each is attached to the TransitionSet of
     * one stage.
     */
    private Transition.TransitionListener resetListener;
    private Transition.TransitionListener finishListener;
    private Transition.TransitionListener dismissListener;
    private Transition.TransitionListener thanksListener;

    public RateUsDialog() {
        this.blinkTask = new Runnable() {
            @Override
            public void run() {
                // When blinking isn't allowed, the cursor is forced hidden rather than left in
                // whatever state the last toggle set.
                if (shouldBlinkCursor()) {
                    if (cursor.getVisibility() == View.VISIBLE) {
                        cursor.setVisibility(View.INVISIBLE);
                    } else {
                        cursor.setVisibility(View.VISIBLE);
                    }
                } else {
                    cursor.setVisibility(View.INVISIBLE);
                }

                // Rescheduling stops once editText is hidden, for example by
                // hideViewsForTransition for five stars or by the thanks stage. Only startBlink
                // restarts the loop after that.
                if (editText.getVisibility() == View.VISIBLE) {
                    handler.postDelayed(this, 500);
                }
            }
        };

        // Attached only to the intro set built in animateIn.
        this.resetListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // Whether it ends or is cancelled, the intro moves on to the rating stage.
                animateToRatingStage();
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                animateToRatingStage();
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        };

        // Attached to the rating-stage set built in animateToRatingStage.
        this.finishListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
                // Passes itself so onTransitionEnded can remove it from currentTransition. The
                // pause, end and cancel callbacks all route here.
                onTransitionEnded(this);
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                onTransitionEnded(this);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                onTransitionEnded(this);
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        };

        // Attached to the set built in applyRating. Pause, end and cancel all call
        // finishStage(true), which for ratings below five calls KeyboardHelper.show once the
        // animation is over.
        this.dismissListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
                finishStage(true);
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                finishStage(true);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                finishStage(true);
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        };

        // Attached to the thanks set in showThanksStage. Whether it ends or is cancelled, the
        // content hides and the dialog closes.
        this.thanksListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                dismissWithCallback();
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                dismissWithCallback();
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        };
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog subclass overrides back handling so the back key respects isDismissAllowed;
        // while that is false the key does nothing.
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (isDismissAllowed()) {
                    // Closes as a user dismissal, which reports onNegativeButtonClicked.
                    dismissDialog(true);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature has to run before the dialog content is set, which is why it sits ahead
        // of inflation.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view;

        try {

            view = inflater.inflate(R.layout.rate_us_dialog, container, false);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            useFallbackLayout = true;
            // The fallback view is returned without bindViews or setTexts, so every bound field
            // stays null. onResume relies on useFallbackLayout to close before any of them is
            // used.
            return inflater.inflate(R.layout.layout_rate_dialog_fallback, container, false);
        }

        // Forcing left-to-right keeps the star and face order, and the left margins set in
        // applyRatingLayout, the same in right-to-left locales.
        ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
        bindViews(view);
        setTexts();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the text subscription so it stops calling onFeedbackTextChanged for the old
        // views.
        disposables.clear();
        // Both repeat for as long as they run, so they end with the view they animate.
        stopBlink();
        cancelPulse();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (useFallbackLayout) {
            // Calls dismissAllowingStateLoss directly, since dismissDialog would pass the
            // still-null editText on and report onNegativeButtonClicked.
            dismissAllowingStateLoss();
            return;
        }
        // Window setup runs on every resume, before either delayed action is queued.
        setupWindow();
        if (!shown) {
            // The intro waits for the fragment to become visible; see runWhenVisible for the
            // polling and delay.
            runWhenVisible(() -> animateIn());
        } else if (rated) {
            // A resume after the intro with a star already tapped, such as a return after
            // openStore, fades the content out after 750 ms and closes with user set to true.
            runWhenVisible(() -> dismissAfterDelay());
        }
    }

    /**
     * Read by animateToRatingStage and onTransitionEnded, so it must be set before the intro
     * finishes.
     */
    public RateUsDialog setShowStars(boolean showStars) {
        this.showStars = showStars;
        return this;
    }

    /**
     * The listener may be null; every notify path checks for it.
     */
    public RateUsDialog setListener(RateUsListener listener) {
        this.listener = listener;
        return this;
    }

    public void dismissDialog(boolean user) {
        // Can be called from any stage, so it runs KeyboardHelper.hide, cancelPulse and stopBlink
        // to end pending work on these views before removal.
        KeyboardHelper.hide(editText);
        cancelPulse();
        stopBlink();
        // The state-loss variant lets this run from transition callbacks and resume paths even
        // after the activity state is saved.
        super.dismissAllowingStateLoss();
        // Only closes reached through user actions report onNegativeButtonClicked. The thanks path
        // passes false and reports the feedback instead.
        if (user) {
            notifyDismissed();
        }
    }

    /**
     * Without force, RateUsSettings must report enabled; otherwise it returns false and adds
     * nothing. The transaction is committed with state loss allowed and runs asynchronously.
     */
    public boolean showIfNeeded(Context context, FragmentManager manager, String packageName, boolean force) {
        if (!force && !isRatingEnabled(context)) {
            return false;
        }
        this.packageName = packageName;
        manager.beginTransaction().add(this, "rate_us_dialog").commitAllowingStateLoss();
        return true;
    }

    /**
     * Reads the stored enabled flag through RateUsSettings; showIfNeeded consults it unless force
     * is set.
     */
    public static boolean isRatingEnabled(Context context) {
        return RateUsSettings.getInstance(context).isEnabled();
    }

    /**
     * Writes the flag that isRatingEnabled reads.
     */
    public static void setRateUsEnabled(Context context, boolean state) {
        RateUsSettings.getInstance(context).setEnabled(state);
    }

    /**
     * With five stars selected, back, outside taps and the later button are all ignored, and only
     * the rate-now button closes the dialog. Before ready is set, nothing but rate-now closes it.
     */
    public boolean isDismissAllowed() {
        return ready && selectedRating != 4;
    }

    /**
     * Read on each blinkTask tick; if any condition fails, the cursor is hidden for that tick.
     */
    private boolean shouldBlinkCursor() {
        return !animating && !editText.isFocused() &&
                selectedRating < 4 && editText.getVisibility() == View.VISIBLE;
    }

    private void animateIn() {
        // Visibility changes come after beginDelayedTransition so the set animates them. The card
        // scales and fades in over 400 ms, and the headline and stars fade in from 120 ms.
        TransitionSet set = new TransitionSet();
        addCardBounce(set);
        addCardTransition(set);
        // stars
        addHeadlineTransition(set);
        // Face 4 bounces in at 400 + 960 + 160 = 1520 ms, one 240 ms step after face 3.
        addLastFaceTransition(set, 400);
        // With delay 400, faces 0 to 3 fade in at 560, 800, 1040 and 1280 ms.
        addStarTransitions(set, true, 400);
        // When this set ends, resetListener hides the faces again through animateToRatingStage.
        set.addListener(resetListener);
        TransitionManager.beginDelayedTransition(root, set);

        card.setVisibility(View.VISIBLE);
        headline.setVisibility(View.VISIBLE);
        setAllVisibility(starViews, View.VISIBLE);
        setAllVisibility(faceViews, View.VISIBLE);

        shown = true;
    }

    private void animateToRatingStage() {
        // Fades the faces back out from face 4 down to face 0, at 160, 400, 640, 880 and 1120 ms,
        // leaving only the stars.
        TransitionSet set = new TransitionSet();
        addStarTransitions(set, false, 300);
        if (!showStars) {
            addViewFade(set, laterButton);
        }
        set.addListener(finishListener);
        // Stored so onTransitionEnded can remove finishListener from this set.
        currentTransition = set;
        TransitionManager.beginDelayedTransition(root, set);
        setAllVisibility(faceViews, View.INVISIBLE);
        if (!showStars) {
            laterButton.setVisibility(View.VISIBLE);
        }
    }

    private void runWhenVisible(VisibleAction task) {
        // Polls every 30 ms until isVisible() returns true, then runs the task 150 ms later on the
        // same handler. While the fragment stays invisible it keeps polling.
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    // task::run adapts the VisibleAction to a Runnable for postDelayed.
                    delayHandler.postDelayed(task::run, 150);
                } else {
                    delayHandler.postDelayed(this, 30);
                }
            }
        }, 30);
    }

    private void dismissAfterDelay() {
        // Waits 750 ms before hiding. End and cancel both close the dialog, and isAdded skips the
        // close if the fragment was already removed by another path.
        hideContent(new Transition.TransitionListener() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (isAdded()) {
                    dismissDialog(true);
                }
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                if (isAdded()) {
                    dismissDialog(true);
                }
            }

            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        }, 750);
    }

    // Fades and scales the whole dialog content out, then runs the listener
    private void hideContent(Transition.TransitionListener listener, int delay) {
        Transition fadeTransition = new Fade(Fade.OUT);
        // The card is excluded from this quick fade because it scales down to 0.2 of its size in
        // its own transition.
        fadeTransition.excludeTarget(this.card, true);
        fadeTransition.setDuration(100);
        fadeTransition.setInterpolator(new FastOutLinearInInterpolator());

        Transition scaleTransition = new Scale(0.2f);
        scaleTransition.addTarget(this.card);
        scaleTransition.setDuration(400);
        scaleTransition.setInterpolator(new AnticipateInterpolator());

        // This fade has no targets, so it covers every view hidden below, each over 400 ms.
        Transition textFadeTransition = new Fade(Fade.OUT);
        textFadeTransition.setDuration(400);

        scaleTransition.setInterpolator(new AccelerateInterpolator());
        TransitionSet set = new TransitionSet();
        // All three parts start together after delay; the listener runs when the set finishes or
        // is cancelled.
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.setStartDelay(delay);
        set.addTransition(scaleTransition);
        set.addTransition(fadeTransition);
        set.addTransition(textFadeTransition);
        set.addListener(listener);
        TransitionManager.beginDelayedTransition(this.root, set);
        // Hiding after beginDelayedTransition is what lets the set animate each change.
        this.card.setVisibility(View.INVISIBLE);
        this.thanksText.setVisibility(View.INVISIBLE);
        this.icon.setVisibility(View.INVISIBLE);
        this.divider.setVisibility(View.INVISIBLE);
        this.leftCircle.setVisibility(View.INVISIBLE);
        this.rightCircle.setVisibility(View.INVISIBLE);
        this.ratingTitle.setVisibility(View.INVISIBLE);
        this.ratingSubtitle.setVisibility(View.INVISIBLE);
        this.feedbackIcon.setVisibility(View.INVISIBLE);
        this.feedbackGroup.setVisibility(View.INVISIBLE);
        // A GONE submit button, as in the five-star layout, stays GONE, so hiding it doesn't give
        // it layout space again.
        this.submitButton.setVisibility(this.submitButton.getVisibility() == View.GONE ? View.GONE : View.INVISIBLE);
        this.editText.setVisibility(View.INVISIBLE);
        this.inputLayout.setVisibility(View.INVISIBLE);
        this.rateButton.setVisibility(View.INVISIBLE);
        this.starsGroup.setVisibility(View.INVISIBLE);
        this.laterButton.setVisibility(View.INVISIBLE);
        setAllVisibility(faceViews, View.INVISIBLE);
        setAllVisibility(starViews, View.INVISIBLE);
    }

    private void setFullScreen(Window window) {
        // The window's own attributes object is edited and passed back, so width and height fill
        // the screen.
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // dimAmount is written into the attributes object that setFullScreen passes back to
            // setAttributes, which is what applies it.
            window.getAttributes().dimAmount = 0.7f;
            setFullScreen(window);
        }
    }

    private void onLaterClicked(View v) {
        // Also handles taps on the root outside the card; isDismissAllowed decides whether
        // anything happens.
        tryDismiss(false);
    }

    private void onRateNowClicked(View v) {
        // Forces the close even with five stars chosen, and still reports onNegativeButtonClicked
        // through dismissDialog(true).
        tryDismiss(true);
    }

    private void tryDismiss(boolean force) {
        if (force || isDismissAllowed()) {
            dismissDialog(true);
        }
    }

    private void onFeedbackTextChanged(String text) throws Exception {
        // Whitespace-only text counts as empty: three spaces trim to length 0, so feedbackEmpty
        // turns true and the submit text takes inactiveColor.
        final boolean textEntered = text.trim().length() > 0;

        feedbackEmpty = !textEntered;
        // If not empty
        submitButton.setTextColor(textEntered ? activeColor : inactiveColor);
    }

    private void onStarClicked(View v) {

        // After five stars the rating is final, and further taps do nothing.
        if (fiveStarSubmitted) {
            return;
        }
        // rated is set before the duplicate check, so tapping the current star still counts as
        // rated.
        rated = true;
        // bindViews tags stars 0 to 4, and this cast expects that Integer tag.
        int rating = (int) v.getTag();
        // Prevent from clicking the same rating
        if (rating == selectedRating) {
            return;
        }
        animating = true;
        // Prevent keyboard from showing when the user selects 5 stars
        if (rating == 4) {
            KeyboardHelper.hide(editText);
        }
        // A tag outside 0 to 4 fails here, before the listener or the layout sees it.
        if (rating < 0 || rating > 4) {
            throw new RuntimeException("Incorrect rating value: " + rating + " click on " + v);
        }
        if (listener != null) {
            // The listener gets the zero-based rating, so five stars arrive as 4.
            listener.onOkayButtonClicked(rating);
        }
        if (rating == 4) {
            fiveStarSubmitted = true;
        }
        applyRating(rating);
    }

    private void onRateButtonClicked(View view) {
        openStore();
    }

    private void openStore() {
        if (listener != null) {
            listener.onStoreLinkPressed();
        }
        // Tries the market: link first. If no app handles it, the same listing opens on the web.
        // onStoreLinkPressed is reported before either launch.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void onSubmitClicked(View v) {
        submitFeedback();
    }

    private void submitFeedback() {
        // Every tap is counted, so the first empty submit only calls KeyboardHelper.show, while
        // the second and later ones also show the hint toast.
        submitAttempts++;
        if (feedbackEmpty) {
            if (submitAttempts >= 2) {
                Toast.makeText(requireContext(), getString(R.string.rate_us_input_hint_ptr), Toast.LENGTH_SHORT).show();
            }
            KeyboardHelper.show(editText);
        } else {
            // The trimmed text is stored before the thanks stage starts; notifyFeedback sends it
            // once the content has faded out.
            feedback = editText.getText().toString().trim();
            showThanksStage();
        }
    }

    private void applyRating(final int rating) {
        // Equals rating * 150 + 280 ms, the point where the face sequence has played out; rating 2
        // gives 580 ms and five stars (4) give 880 ms.
        final int finalStageDelay = rating * 150 + 100 + 300 - 120;
        final boolean fiveStarsSelected = rating == 4;

        // Jumps any running transition on the root to its end, so a tap during the intro or a
        // previous rating captures start values from settled views.
        TransitionManager.endTransitions(this.root);
        // These hides happen before beginDelayedTransition, so the views vanish at once instead of
        // fading.
        hideViewsForTransition(fiveStarsSelected);
        TransitionSet transition = new TransitionSet();
        transition.addListener(dismissListener);
        addFaceTransitions(rating, transition);
        // With five stars the rate-now button fades in, otherwise the later button does; both
        // start 1260 ms in.
        addViewFade(transition, fiveStarsSelected ? rateNowButton : laterButton);
        addFaceTransitionsAndBounce(rating, transition);
        // The card resize runs for 360 ms from finalStageDelay, while the headline and titles
        // switch at the same moment.
        addCardBoundsChange(transition, finalStageDelay, 360);
        addLabelTransition(transition, finalStageDelay);
        addTitleTransition(transition, finalStageDelay);
        // Buttons and feedback views appear once the resize is done, at finalStageDelay + 360; for
        // rating 2 that is 940 ms.
        addButtonsFade(transition, finalStageDelay + 360);
        addFeedbackTransitions(transition, finalStageDelay + 360);
        // The card params are edited now but applied by setLayoutParams inside applyRatingLayout,
        // after the transition starts, so ChangeBounds animates the new height and margin.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.card.getLayoutParams();
        params.height = (int) (fiveStarsSelected ? this.resources.getDimension(R.dimen.rate_us_card_height_five_stars) : this.resources.getDimension(R.dimen.rate_us_card_height));
        updateTopMargin(params, fiveStarsSelected);
        // The text is set before the transition starts, so the title fades in already showing the
        // new words.
        this.ratingTitle.setText(getTitleForRating(rating));
        TransitionManager.beginDelayedTransition(this.root, transition);
        // The visibility and layout changes made here, after beginDelayedTransition, are what the
        // set animates.
        applyRatingLayout(rating, fiveStarsSelected, params);
        // Runs at once without the keyboard, so ready, the blink and the five-star pulse start
        // before the set ends. dismissListener repeats it later with animate true.
        finishStage(false);
    }

    private void showThanksStage() {
        // These views are hidden before beginDelayedTransition, and the thanks text shown, so both
        // happen at once; only the card resize, circles and divider animate.
        this.ratingTitle.setVisibility(View.INVISIBLE);
        this.ratingSubtitle.setVisibility(View.INVISIBLE);
        this.feedbackIcon.setVisibility(View.INVISIBLE);
        this.feedbackGroup.setVisibility(View.INVISIBLE);
        this.rateButton.setVisibility(View.INVISIBLE);
        this.submitButton.setVisibility(View.INVISIBLE);
        this.editText.setVisibility(View.INVISIBLE);
        this.inputLayout.setVisibility(View.INVISIBLE);
        this.starsGroup.setVisibility(View.INVISIBLE);
        this.laterButton.setVisibility(View.INVISIBLE);
        setAllVisibility(faceViews, View.INVISIBLE);
        setAllVisibility(starViews, View.INVISIBLE);
        this.thanksText.setVisibility(View.VISIBLE);
        TransitionSet set = new TransitionSet();
        // The card resize starts immediately and takes 320 ms; the right-circle fade and the
        // divider growth both begin at 320 ms.
        addCardBoundsChange(set, 0, 320);
        addCircleAnimation(set);
        addDividerTransition(set);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.card.getLayoutParams();
        params.height = (int) this.resources.getDimension(R.dimen.rate_us_card_height_thanks);
        // The thanks card sits at half the normal top margin.
        params.topMargin = (int) (this.resources.getDimension(R.dimen.rate_us_card_top_margin) / 2.0f);
        ConstraintLayout.LayoutParams dividerParams = (ConstraintLayout.LayoutParams) this.divider.getLayoutParams();
        // The divider is set 1 px wide; the ChangeBounds from addDividerTransition animates the
        // change over 440 ms.
        dividerParams.width = 1;
        set.addListener(thanksListener);
        TransitionManager.beginDelayedTransition(this.root, set);
        this.card.setLayoutParams(params);
        // Rotation changes after the transition starts, so Rotate animates the left circle to 350
        // degrees.
        this.leftCircle.setRotation(350.0f);
        this.leftCircle.setVisibility(View.VISIBLE);
        this.rightCircle.setVisibility(View.VISIBLE);
        this.icon.setVisibility(View.VISIBLE);
        this.divider.setVisibility(View.VISIBLE);
        this.divider.setLayoutParams(dividerParams);
    }

    /**
     * Runs from onCreateView after bindViews, since it writes into the bound views.
     */
    private void setTexts() {
        rateButton.setText(customRateText == null ? getString(R.string.rate) : customRateText);
        submitButton.setText(customSubmitText == null ? getString(R.string.rate_us_input_submit) : customSubmitText);
        editText.setHint(customHint == null ? getString(R.string.rate_us_under_5_stars) : customHint);
        headline.setText(customHeadline == null ? getString(R.string.rate_us_above_stars) : customHeadline);
        thanksText.setText(customThanksText == null ? getString(R.string.rate_us_feedback_thanks) : customThanksText);
    }

    /**
     * Removes the passed listener so that a pause followed by an end of the same set doesn't run
     * this twice.
     */
    private void onTransitionEnded(Transition.TransitionListener listener) {
        if (currentTransition != null) {
            currentTransition.removeListener(listener);
        }
        animating = false;
        // With stars hidden, the dialog may close once the intro settles; with stars shown it
        // waits for finishStage.
        if (!showStars) {
            ready = true;
        }
        // The fifth star and its face pulse only if no star has been tapped and no cancelPulse has
        // run since the last startPulse.
        if (!animationCancelled && !rated) {
            startPulse(star4, 0.1f, true, face4);
        }
    }

    /**
     * Only one pulse runs at a time: the previous one is cancelled first, then animationCancelled
     * is cleared so updatePulse acts on the new animator's frames.
     */
    private void startPulse(final View view, final float scale, final boolean blink, final View secondaryView) {
        cancelPulse();
        animationCancelled = false;
        // Start and end are both 1 because the evaluator below ignores them and computes the scale
        // from the fraction alone.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1f);
        pulseAnimator.setDuration(2000);
        pulseAnimator.setEvaluator(new FloatEvaluator() {
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                if (fraction > 1f) {
                    fraction = 0;
                } else if (fraction > 0.5) {
                    fraction = 1 - fraction;
                }
                return 1 + fraction * 2 * scale;
            }
        });
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // When blinking, the secondary view becomes visible at the start, and updatePulse
                // then drives its alpha from 0.
                if (blink) {
                    secondaryView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancel restores normal scale and full alpha. The secondary view stays visible
                // only when five stars are chosen, so face 4 isn't left on screen for a lower
                // rating.
                resetScale(view);
                if (blink) {
                    resetScale(secondaryView);
                    secondaryView.setAlpha(1);
                    if (selectedRating == 4) {
                        secondaryView.setVisibility(View.VISIBLE);
                    } else {
                        secondaryView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                resetScale(view);
                if (blink) {
                    resetScale(secondaryView);
                    secondaryView.setAlpha(1);
                    secondaryView.setVisibility(View.VISIBLE);
                    if (selectedRating == 4) {
                        secondaryView.setVisibility(View.VISIBLE);
                    } else {
                        secondaryView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        pulseAnimator.addUpdateListener(valueAnimator -> {
            updatePulse(view, blink, secondaryView, scale, valueAnimator);
        });
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Repeats until cancelPulse; RESTART replays the 2000 ms cycle from fraction 0.
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    /**
     * Called with false at the end of applyRating and with true from dismissListener, so each
     * rating runs it twice.
     */
    private void finishStage(boolean animate) {
        animating = false;
        ready = true;
        // startBlink removes any pending tick first, so repeated calls keep a single blink chain.
        startBlink();
        if (selectedRating == 4) {
            KeyboardHelper.hide(editText);
            // Five stars: the rate button pulses, with no secondary view.
            startPulse(rateButton, 0.1f, false, null);
        } else {
            if (animate) {
                // Lower ratings show the keyboard only on the animated call, not on the immediate
                // one.
                KeyboardHelper.show(editText);
            }
        }
    }

    private void startBlink() {
        // The handler is created lazily on the first blink.
        if (handler == null) {
            handler = new Handler();
        } else {
            stopBlink();
        }
        handler.postDelayed(blinkTask, 500);
    }

    /**
     * Maps the zero-based rating to a title: 0 poor, 1 fair, 2 good, 4 great or customFiveText.
     * Rating 3 and any other value fall to the average title.
     */
    private String getTitleForRating(int rating) {
        switch (rating) {
            case 0:
                return getString(R.string.rate_us_poor);
            case 1:
                return getString(R.string.rate_us_fair);
            case 2:
                return getString(R.string.rate_us_good);
            case 4:
                return customFiveText == null ? getString(R.string.rate_us_great) : customFiveText;
            default:
                return getString(R.string.rate_us_average);
        }
    }

    private void resetScale(View view) {
        view.setScaleX(1);
        view.setScaleY(1);
    }

    private void dismissWithCallback() {
        // The thanks card stays for 1500 ms before hiding.
        hideContent(new Transition.TransitionListener() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (isAdded()) {
                    // Passes false because leaving through the thanks stage reports
                    // onFeedbackSubmitted instead of onNegativeButtonClicked.
                    dismissDialog(false);
                }
                // notifyFeedback sits outside the isAdded check on both paths, so the listener
                // gets the feedback once the hide ends or is cancelled, even if the fragment is
                // gone.
                notifyFeedback();
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                if (isAdded()) {
                    dismissDialog(false);
                }
                notifyFeedback();
            }

            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        }, 1500);
    }

    private void cancelPulse() {
        // The flag is set first, so updatePulse ignores any frame the animator delivers while it
        // stops.
        animationCancelled = true;
        if (pulseAnimator != null) {
            // The listener added in startPulse restores scale and the secondary view's visibility
            // when the animator stops.
            pulseAnimator.end();
            pulseAnimator.cancel();
        }
    }

    private void stopBlink() {
        // The handler stays null until the first startBlink, so before then there is nothing to
        // remove.
        if (handler != null) {
            handler.removeCallbacks(blinkTask);
        }
    }

    private void notifyFeedback() {
        if (listener != null) {
            listener.onFeedbackSubmitted(feedback);
        }
    }

    private void updatePulse(View view, boolean blink, View secondaryView, float scale, ValueAnimator valueAnimator) {
        if (animationCancelled) {
            return;
        }
        // The value comes from the evaluator's triangle wave, between 1 and 1 + scale.
        float value = (float) valueAnimator.getAnimatedValue();
        view.setScaleX(value);
        view.setScaleY(value);
        if (blink) {
            secondaryView.setScaleX(value);
            secondaryView.setScaleY(value);
            // Alpha works out to (value - 1) / scale. With scale 0.1, value 1.05 gives 0.5 and the
            // peak 1.1 gives 1, so the face fades in and out with its growth.
            secondaryView.setAlpha((((value - 1) / 2) / scale) * 2);
        }
    }

    private void notifyDismissed() {
        // Reports every user close as the negative button, whichever control caused it.
        if (listener != null) {
            listener.onNegativeButtonClicked();
        }
    }

    private void bindViews(View view) {

        // Resources and colors come from getContext(), so this needs the fragment attached, as it
        // is during onCreateView.
        resources = getContext().getResources();
        root = view.findViewById(R.id.rateDialog);
        card = view.findViewById(R.id.card);
        laterButton = view.findViewById(R.id.later);
        rateNowButton = view.findViewById(R.id.rateNow);
        star0 = view.findViewById(R.id.star0);
        star1 = view.findViewById(R.id.star1);
        star2 = view.findViewById(R.id.star2);
        star3 = view.findViewById(R.id.star3);
        star4 = view.findViewById(R.id.star4);
        face0 = view.findViewById(R.id.face0);
        face1 = view.findViewById(R.id.face1);
        face2 = view.findViewById(R.id.face2);
        face3 = view.findViewById(R.id.face3);
        face4 = view.findViewById(R.id.face4);
        // Each star's tag is its zero-based rating, read back in onStarClicked.
        star0.setTag(0);
        star1.setTag(1);
        star2.setTag(2);
        star3.setTag(3);
        star4.setTag(4);
        starViews.add(star0);
        starViews.add(star1);
        starViews.add(star2);
        starViews.add(star3);
        starViews.add(star4);
        faceViews.add(face0);
        faceViews.add(face1);
        faceViews.add(face2);
        faceViews.add(face3);
        faceViews.add(face4);
        feedbackIcon = view.findViewById(R.id.feedbackIcon);
        feedbackGroup = view.findViewById(R.id.feedbackGroup);
        headline = view.findViewById(R.id.headline);
        thanksText = view.findViewById(R.id.thanksText);
        ratingTitle = view.findViewById(R.id.ratingTitle);
        ratingSubtitle = view.findViewById(R.id.ratingSubtitle);
        starsGroup = view.findViewById(R.id.starsGroup);
        editText = view.findViewById(R.id.feedback);
        inputLayout = view.findViewById(R.id.inputLayout);
        cursor = view.findViewById(R.id.cursor);
        submitButton = view.findViewById(R.id.submit);
        rateButton = view.findViewById(R.id.rateButton);
        leftCircle = view.findViewById(R.id.leftCircle);
        rightCircle = view.findViewById(R.id.rightCircle);
        icon = view.findViewById(R.id.icon);
        divider = view.findViewById(R.id.divider);
        activeColor = ContextCompat.getColor(getContext(), R.color.rate_us_headline);
        inactiveColor = ContextCompat.getColor(getContext(), R.color.rate_us_option_button_text);
        View.OnClickListener laterListener = v -> onLaterClicked(v);
        // Taps on the root outside the card act like the later button.
        root.setOnClickListener(laterListener);
        laterButton.setOnClickListener(laterListener);
        rateNowButton.setOnClickListener(v -> onRateNowClicked(v));
        setClickListeners(starViews, v -> onStarClicked(v));
        // RxTextView.textChanges emits the current text on subscription and then each change, so
        // feedbackEmpty and the submit color are set before the first edit.
        Disposable feedbackDisposable = RxTextView.textChanges(editText).map(CharSequence::toString).subscribe(text -> {
            onFeedbackTextChanged(text);
        });
        disposables.add(feedbackDisposable);
        rateButton.setOnClickListener(v -> onRateButtonClicked(v));
        submitButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void setAllVisibility(List<View> views, int visibility) {
        // Covers the whole list, indices 0 to size - 1.
        setVisibilityRange(views, views.size(), visibility);
    }

    /**
     * Sets the first iBefore views; rating 2 in applyRatingLayout passes 3 and shows faces 0, 1
     * and 2.
     */
    private void setVisibilityRange(List<View> views, int iBefore, int visibility) {
        for (int i = 0; i < iBefore; i++) {
            views.get(i).setVisibility(visibility);
        }
    }

    /**
     * Half-open range from iAfter up to but not including iBefore; equal bounds change nothing.
     */
    private void setVisibilityBetween(List<View> views, int iAfter, int iBefore, int visibility) {
        for (int i = iAfter; i < iBefore; i++) {
            views.get(i).setVisibility(visibility);
        }
    }

    private void setClickListeners(List<View> views, View.OnClickListener listener) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    private void addCircleAnimation(TransitionSet set) {
        this.rightCircle.setAngle(360.0f);
        // Rotate covers both circles for 480 ms. The right circle also fades in from 320 ms for
        // 160 ms, so both finish together at 480 ms.
        Transition circleTransition = new Rotate();
        circleTransition.setDuration(480);
        circleTransition.addTarget(this.leftCircle);
        circleTransition.addTarget(this.rightCircle);
        circleTransition.setStartDelay(0);
        circleTransition.setInterpolator(new LinearInterpolator());
        Transition showTransition = new Fade(Fade.IN);
        showTransition.addTarget(this.rightCircle);
        showTransition.setDuration(160);
        showTransition.setStartDelay(320);
        showTransition.setInterpolator(new LinearInterpolator());
        set.addTransition(showTransition);
        set.addTransition(circleTransition);
    }

    /**
     * Called before beginDelayedTransition, so these hides are instant. With five stars the input
     * and rate button go; otherwise the labels go, plus the rate button if selectedRating is 4.
     */
    private void hideViewsForTransition(boolean fiveSelected) {
        cancelPulse();
        animationCancelled = true;
        cursor.setVisibility(View.INVISIBLE);
        if (fiveSelected) {
            editText.setVisibility(View.INVISIBLE);
            inputLayout.setVisibility(View.INVISIBLE);
            rateButton.setVisibility(View.INVISIBLE);
        } else {
            feedbackIcon.setVisibility(View.INVISIBLE);
            feedbackGroup.setVisibility(View.INVISIBLE);
            ratingTitle.setVisibility(View.INVISIBLE);
            ratingSubtitle.setVisibility(View.INVISIBLE);
            if (selectedRating == 4) {
                rateButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The start delay is fixed at 1260 ms whatever the rating.
     */
    private void addViewFade(TransitionSet transition, View button) {
        Transition buttonFadeIn = new Fade(Fade.IN);
        buttonFadeIn.addTarget(button);
        buttonFadeIn.setStartDelay(1260);
        buttonFadeIn.setDuration(300);
        buttonFadeIn.setInterpolator(new LinearInterpolator());
        transition.addTransition(buttonFadeIn);
    }

    private void addFaceTransitions(int rating, TransitionSet transition) {
        // Moving up, the faces from the previous rating (or 0) up to rating - 1 fade in 150 ms
        // apart from 100 ms: a first pick of 3 gives faces 0, 1 and 2 at 100, 250 and 400 ms. The
        // picked face gets its own bounce in addFaceTransitionsAndBounce.
        if (selectedRating == -1 || selectedRating < rating) {
            int j = 0;
            for (int n = selectedRating == -1 ? 0 : selectedRating; n < rating; n++) {
                Transition transitionFadeIn = new Fade(Fade.IN);
                transitionFadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
                transitionFadeIn.setStartDelay(100 + (j++ * 150));
                transitionFadeIn.setDuration(150);
                transitionFadeIn.addTarget(faceViews.get(n));
                transition.addTransition(transitionFadeIn);
            }
        } else {
            // Moving down targets every face from the old rating down to 0, 150 ms apart; which
            // ones actually fade depends on the visibility changes applyRatingLayout makes.
            int index = 0;
            for (int k = selectedRating; k > -1; k--) {
                Transition transitionFadeOut = new Fade(Fade.OUT);
                transitionFadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
                transitionFadeOut.setStartDelay(100 + (index++ * 150));
                transitionFadeOut.setDuration(150);
                transitionFadeOut.addTarget(faceViews.get(k));
                transition.addTransition(transitionFadeOut);
            }
        }
    }

    private void addHeadlineTransition(TransitionSet transitionSet) {
        // Headline and stars fade in
        Transition headlineTransition = new Fade(Fade.IN);
        headlineTransition.addTarget(this.headline);
        addAllTargets(starViews, headlineTransition);
        // Starts at 120 ms, while the card is still scaling in over 400 ms.
        headlineTransition.setStartDelay(120);
        headlineTransition.setDuration(280);
        headlineTransition.setInterpolator(new LinearInterpolator());
        transitionSet.addTransition(headlineTransition);
    }

    private void addStarTransitions(TransitionSet transitionSet, boolean fadeIn, int delay) {
        if (fadeIn) {
            int faceDelay = delay;
            // Only faces 0 to 3 are handled here; face 4 is scaled in separately by
            // addLastFaceTransition.
            for (int i = 0; i < 4; i++) {
                Transition faceFadeIn = new Fade(Fade.IN);
                faceFadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
                faceFadeIn.setStartDelay(faceDelay + 160);
                faceFadeIn.setDuration(240);
                faceFadeIn.addTarget(faceViews.get(i));
                transitionSet.addTransition(faceFadeIn);
                faceDelay += 240;
            }
            return;
        }

        int index = 0;
        // Reverse order, face 4 first, each one 240 ms after the one before.
        for (int i = 4; i > -1; i--) {
            Transition faceFadeOut = new Fade(Fade.OUT);
            faceFadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
            faceFadeOut.setStartDelay((index * 240) + 160);
            faceFadeOut.setDuration(240);
            faceFadeOut.addTarget(faceViews.get(i));
            transitionSet.addTransition(faceFadeOut);
            index++;
        }
    }

    private void addCardBounce(TransitionSet transitionSet) {
        // Card bounce
        Transition cardBounceTransition = new Scale();
        // An overshoot tension of 2.3 makes the card scale past full size before settling.
        cardBounceTransition.setInterpolator(new OvershootInterpolator(2.3f));
        cardBounceTransition.addTarget(this.card);
        cardBounceTransition.setDuration(400);
        transitionSet.addTransition(cardBounceTransition);
    }

    private void addCardTransition(TransitionSet transition) {
        Transition cardTransition = new Fade(Fade.IN);
        cardTransition.setDuration(400);
        cardTransition.addTarget(this.card);
        cardTransition.setInterpolator(new FastOutSlowInInterpolator());
        transition.addTransition(cardTransition);
    }

    private void addLastFaceTransition(TransitionSet transitionSet, int delay) {
        // Last face bounce in
        View star5Face = faceViews.get(4);
        Transition star5BounceInTransition = new Scale();
        star5BounceInTransition.addTarget(star5Face);
        star5BounceInTransition.setDuration(480);
        star5BounceInTransition.setStartDelay((delay + 480 * 2) + 160);
        star5BounceInTransition.setInterpolator(new OvershootInterpolator(2.5f));
        transitionSet.addTransition(star5BounceInTransition);
    }

    private void addCardBoundsChange(TransitionSet transitionSet, int delay, int duration) {
        // Card and later button bounds change
        Transition cardBoundsTransition = new ChangeBounds();
        cardBoundsTransition.addTarget(this.card);
        // The later button shares this transition, so its bounds change runs on the same delay and
        // duration as the card's.
        cardBoundsTransition.addTarget(this.laterButton);
        cardBoundsTransition.setInterpolator(new LinearInterpolator());
        cardBoundsTransition.setDuration(duration);
        cardBoundsTransition.setStartDelay(delay);
        transitionSet.addTransition(cardBoundsTransition);
    }

    private void addAllTargets(List<View> views, Transition transition) {
        for (View v : views) {
            transition.addTarget(v);
        }
    }

    private void addFaceTransitionsAndBounce(int rating, TransitionSet transitionSet) {
        View faceView = faceViews.get(rating);
        // face bounce
        Transition transitionFace = new Scale();
        transitionFace.addTarget(faceView);
        transitionFace.setDuration(300);
        // The bounce waits until the fades reach the picked face: a first pick of 3 starts at 100
        // + 450 = 550 ms, and a move from 1 to 3 at 100 + 300 = 400 ms.
        int delay = (selectedRating == -1 ? rating : Math.abs(selectedRating - rating)) * 150;
        transitionFace.setStartDelay(100 + delay);
        transitionFace.setInterpolator(new OvershootInterpolator(2.5f));
        transitionSet.addTransition(transitionFace);
    }

    private void addLabelTransition(TransitionSet transition, int delay) {
        // Headline fade out
        Transition headlineFadeOut = new Fade(Fade.OUT);
        headlineFadeOut.addTarget(this.headline);
        headlineFadeOut.setDuration(200);
        // Starts together with the card resize at finalStageDelay.
        headlineFadeOut.setStartDelay(delay);
        headlineFadeOut.setInterpolator(new LinearInterpolator());
        transition.addTransition(headlineFadeOut);
    }

    private void addTitleTransition(TransitionSet transitionSet, int delay) {
        // Show rating labels
        Transition titleFadeTransition = new Fade();
        titleFadeTransition.addTarget(this.ratingTitle);
        titleFadeTransition.addTarget(this.ratingSubtitle);
        titleFadeTransition.setDuration(200);
        titleFadeTransition.setStartDelay(delay);
        titleFadeTransition.setInterpolator(new LinearInterpolator());
        transitionSet.addTransition(titleFadeTransition);
    }

    private void addButtonsFade(TransitionSet transition, int delay) {
        // Show rating buttons
        Transition buttonFadeTransition = new Fade(Fade.IN);
        buttonFadeTransition.addTarget(this.starsGroup);
        buttonFadeTransition.addTarget(this.submitButton);
        buttonFadeTransition.addTarget(this.rateButton);
        buttonFadeTransition.addTarget(this.editText);
        buttonFadeTransition.addTarget(this.inputLayout);
        // The cursor fades in with the input, after which blinkTask takes over its visibility.
        buttonFadeTransition.addTarget(this.cursor);
        buttonFadeTransition.setDuration(150);
        buttonFadeTransition.setStartDelay(delay);
        buttonFadeTransition.setInterpolator(new LinearInterpolator());
        transition.addTransition(buttonFadeTransition);
    }

    private void applyRatingLayout(int rating, boolean fiveSelected, ConstraintLayout.LayoutParams params) {
        // Moving up shows faces 0..rating. Moving down hides only the faces above rating, so 3 to 1
        // hides faces 2 and 3. With no previous rating (-1), every pick counts as moving up.
        if (selectedRating < rating) {
            setVisibilityRange(faceViews, rating + 1, View.VISIBLE);
        } else {
            setVisibilityBetween(faceViews, rating + 1, selectedRating + 1, View.INVISIBLE);
        }
        this.headline.setVisibility(View.INVISIBLE);
        this.card.setLayoutParams(params);
        // The rate button shows in both layouts; only its style, icon and margins differ.
        this.rateButton.setVisibility(View.VISIBLE);
        if (fiveSelected) {
            this.starsGroup.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams rateButtonParams = (ConstraintLayout.LayoutParams) this.rateButton.getLayoutParams();
            final int offset = (int) this.resources.getDimension(R.dimen.rate_us_rate_button_offset);
            final int horizontalPadding = (int) this.resources.getDimension(R.dimen.rate_us_rate_button_padding);
            // Margins are added to, not reset, but fiveStarSubmitted blocks further star taps, so
            // this branch runs at most once per dialog.
            rateButtonParams.leftMargin += offset;
            rateButtonParams.goneRightMargin += offset;
            rateButtonParams.bottomMargin += (int) this.resources.getDimension(R.dimen.rate_us_rate_button_bottom_margin);
            this.rateButton.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), R.drawable.rate_us_rate_button_icon, null), null, null, null);
            this.rateButton.setPadding(horizontalPadding * 2, 0, horizontalPadding, 0);
            this.rateButton.setLayoutParams(rateButtonParams);
            this.rateButton.setBackground(this.resources.getDrawable(R.drawable.rate_us_rate_button_background));
            this.rateButton.setTextColor(this.resources.getColor(R.color.rate_us_rate_button_text_five_stars));
            this.feedbackIcon.setVisibility(View.VISIBLE);
            this.feedbackGroup.setVisibility(View.VISIBLE);
            this.ratingTitle.setVisibility(View.VISIBLE);
            this.ratingSubtitle.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the submit button takes no space; hideContent keeps
            // it GONE.
            this.submitButton.setVisibility(View.GONE);
            this.laterButton.setVisibility(View.INVISIBLE);
            this.rateNowButton.setVisibility(View.VISIBLE);
        } else {
            this.starsGroup.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams rateButtonParams = (ConstraintLayout.LayoutParams) this.rateButton.getLayoutParams();
            final int startMargin = (int) this.resources.getDimension(R.dimen.rate_us_rate_button_margin);
            final int padding = (int) this.resources.getDimension(R.dimen.rate_us_rate_button_padding);
            // Lower ratings reset the margins to fixed values, so repeated picks don't add up.
            rateButtonParams.leftMargin = startMargin;
            rateButtonParams.goneRightMargin = startMargin;
            rateButtonParams.bottomMargin = 0;
            this.rateButton.setCompoundDrawables(null, null, null, null);
            this.rateButton.setPadding(padding, 0, padding, 0);
            this.rateButton.setLayoutParams(rateButtonParams);
            this.rateButton.setBackground(null);
            this.rateButton.setTextColor(this.resources.getColor(R.color.rate_us_rate_button_text));
            this.editText.setVisibility(View.VISIBLE);
            this.inputLayout.setVisibility(View.VISIBLE);
            this.submitButton.setVisibility(View.VISIBLE);
            this.laterButton.setVisibility(View.VISIBLE);
            this.rateNowButton.setVisibility(View.GONE);
        }
        // Updated last, so every earlier step of applyRating still compares against the previous
        // rating.
        this.selectedRating = rating;
    }

    private void updateTopMargin(ConstraintLayout.LayoutParams cardParams, boolean fiveSelected) {
        // The top margin changes only when moving into or out of five stars. A move from 2 to 4
        // sets it to 0, and no pick or 4 followed by a lower rating sets the card_top_margin
        // dimension. A first pick of five, or a move between lower ratings, leaves it as it is.
        if (fiveSelected) {
            if (selectedRating == -1 || selectedRating == 4) {
                return;
            }
            cardParams.topMargin = 0;
            return;
        }
        if (selectedRating == -1 || selectedRating == 4) {
            cardParams.topMargin = (int) this.resources.getDimension(R.dimen.rate_us_card_top_margin);
        }
    }

    private void addDividerTransition(TransitionSet transition) {
        // Runs 440 ms from 320 ms, right after the card resize, animating the width set in
        // showThanksStage.
        Transition dividerTransition = new ChangeBounds();
        dividerTransition.addTarget(this.divider);
        dividerTransition.setDuration(440);
        dividerTransition.setStartDelay(320);
        dividerTransition.setInterpolator(new LinearInterpolator());
        transition.addTransition(dividerTransition);
    }

    private void addFeedbackTransitions(TransitionSet transition, int delay) {
        // feedback label group
        Transition transitionFeedback = new Scale();
        transitionFeedback.addTarget(this.feedbackIcon);
        transitionFeedback.addTarget(this.feedbackGroup);
        transitionFeedback.setDuration(440);
        transitionFeedback.setStartDelay(delay);
        transitionFeedback.setInterpolator(new OvershootInterpolator(2.5f));
        Transition transitionFeedbackAlpha = new Fade(Fade.IN);
        transitionFeedbackAlpha.addTarget(this.feedbackIcon);
        transitionFeedbackAlpha.addTarget(this.feedbackGroup);
        transitionFeedbackAlpha.setDuration(200);
        transitionFeedbackAlpha.setStartDelay(delay);
        transitionFeedbackAlpha.setInterpolator(new FastOutSlowInInterpolator());
        transition.addTransition(transitionFeedback);
        transition.addTransition(transitionFeedbackAlpha);
    }

    /**
     * Lets runWhenVisible take lambdas for the delayed stage starts.
     */
    private interface VisibleAction {
        void run();
    }
}
