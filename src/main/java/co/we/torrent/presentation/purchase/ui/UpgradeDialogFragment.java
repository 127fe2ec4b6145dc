/*
 * Full-screen dialog that offers the upgrade and slides its card into place once shown. Views are
 * bound in onCreateView and released in onDestroyView. Each resume does one of two things: it
 * restyles the window and waits until the fragment is visible before running the constraint
 * animation, or, once an upgrade tap has cleared beforePurchase, it dismisses the dialog. Taps on
 * the upgrade button go to the presenter, and both the back action and the dismiss link close the
 * dialog.
 */
package co.we.torrent.presentation.purchase.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.we.torrent.AndroidApplication;
import co.we.torrent.R;
import co.we.torrent.navigation.BackButtonListener;
import co.we.torrent.presentation.purchase.presenter.UpgradeDialogPresenter;
import co.we.torrent.presentation.purchase.view.UpgradeDialogView;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

public class UpgradeDialogFragment extends MvpAppCompatDialogFragment
        implements UpgradeDialogView, BackButtonListener {

    /**
     * Length of the card's slide animation in milliseconds.
     */
    private static final int APPEARING_TIME = 500;

    @BindView(R.id.btn_dismiss)
    TextView btnDismiss;
    @BindView(R.id.root)
    ConstraintLayout constraintLayout;
    @BindView(R.id.bottom_after)
    View bottomAfter;
    @BindView(R.id.bottom_before)
    View bottomBefore;
    @BindView(R.id.dialog)
    CardView dialog;
    @BindString(R.string.no_thanks)
    String noThanks;

    private Unbinder unbinder;
    /**
     * Set to false by an upgrade tap, so the next onResume dismisses the dialog instead of
     * animating it.
     */
    private boolean beforePurchase = true;

    @InjectPresenter
    UpgradeDialogPresenter presenter;

    /**
     * Stretches the window over the whole screen, dims what lies behind to 0.7 and makes the
     * window background transparent so only the layout's own card shows. Nothing is changed when
     * the dialog has no window.
     */
    private void initializeDialog() {
        Window window = getDialog().getWindow();//nullable
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.dimAmount = 0.7f;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initializeDismiss() {
        // Underlines the whole no_thanks text, from index 0 to its length, so the dismiss button
        // reads as a link.
        SpannableString spannableString = new SpannableString(noThanks);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        btnDismiss.setText(spannableString);
    }

    public static UpgradeDialogFragment newInstance() {
        // Arguments start as an empty bundle.
        UpgradeDialogFragment fragment = new UpgradeDialogFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void startOpenAnimation() {
        TransitionSet transitionSet = new TransitionSet();
        ChangeBounds changeBounds = new ChangeBounds();
        transitionSet.setInterpolator(new AccelerateInterpolator());
        transitionSet.addTarget(dialog);
        transitionSet.setDuration(APPEARING_TIME);
        transitionSet.addTransition(changeBounds);
        // The clone copies the current constraints. The dialog then loses its top anchor and has
        // its bottom pinned to the bottom of bottom_after with no margin, which moves the card.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.clear(R.id.dialog, ConstraintSet.TOP);
        set.connect(R.id.dialog, ConstraintSet.BOTTOM, R.id.bottom_after, ConstraintSet.BOTTOM, 0);
        // Must run before applyTo: it records the current bounds so ChangeBounds can animate the
        // card from there to its new place over 500 ms, speeding up as it goes. In the reverse
        // order the card would simply jump.
        TransitionManager.beginDelayedTransition(constraintLayout, transitionSet);
        set.applyTo(constraintLayout);
    }

    /**
     * Polls on the calling thread's looper every 16 ms until isVisible() is true, then waits one
     * more 16 ms step before calling the listener. The earliest callback therefore comes 32 ms
     * after the call, and the polling keeps rescheduling itself for as long as the fragment is not
     * visible.
     */
    private void waitVisibleFor(OnVisibleListener listener) {
        Handler waiter = new Handler();
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    waiter.postDelayed(() -> listener.onVisible(), 16);
                } else {
                    waiter.postDelayed(this, 16);
                }
            }
        }, 16);
    }

    /**
     * Also bound to the dismiss link, so the back action and that link both close the dialog.
     */
    @OnClick(R.id.btn_dismiss)
    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_upgrade_dialog, container, false);
        // Binding must come before initializeDismiss, which writes to btnDismiss.
        unbinder = ButterKnife.bind(this, view);
        initializeDismiss();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind of the same binder throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a return after an upgrade tap the dialog closes. Otherwise the window is restyled and
        // the slide runs again, on every resume.
        if (!beforePurchase) {
            dismiss();
        } else {
            initializeDialog();
            waitVisibleFor(() -> startOpenAnimation());
        }
    }

    @OnClick(R.id.btn_upgrade)
    public void onUpgradeClicked() {
        // Guards getActivity, which the presenter needs. The flag is cleared whether or not the
        // upgrade request succeeded, and a tap while the fragment is detached changes nothing.
        if (isAdded()) {
            presenter.onUpgradeClicked(getActivity());
            beforePurchase = false;
        }
    }

    @ProvidePresenter
    public UpgradeDialogPresenter providePresenter() {
        // Takes the presenter from the application's purchase component, which the presenter
        // clears again in its onDestroy.
        return AndroidApplication.purchaseComponent().getUpgradeDialogPresenter();
    }

    /**
     * Callback that waitVisibleFor runs once the fragment is visible.
     */
    interface OnVisibleListener {
        void onVisible();
    }
}
