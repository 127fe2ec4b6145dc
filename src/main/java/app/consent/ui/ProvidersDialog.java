/*
 * Full-screen dialog fragment that lists ad providers as tappable labels, each opening that
 * provider's privacy policy, plus a link to the app's own privacy URL and a close button. Chained
 * setters supply the providers, URL and dismiss listener before show. onCreateView fills the
 * header and intro, binds clicks and schedules the provider load for a later main-looper message.
 * The load inflates one label per provider on an IO thread, collects them into a list and adds
 * them on the main thread behind a short transition that fades out the progress bar and reveals
 * the scroll view. The load's subscription is disposed in onDestroyView.
 */
package app.consent.ui;

import android.content.Context;
import android.content.Intent;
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
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.ads.consent.AdProvider;
import com.nex3z.flowlayout.FlowLayout;

import app.activity.AdResourceIds;
import app.activity.AdStringIds;
import app.activity.AdViewIds;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class ProvidersDialog extends AppCompatDialogFragment {

    private ViewGroup rootLayout;
    private TextView titleView;
    private ImageView iconView;

    private TextView introView;
    private TextView policyLinkView;

    private ScrollView scrollView;
    private FlowLayout providerLayout;

    private TextView closeButton;
    private ProgressBar progressBar;

    /**
     * Filled by setupHeader and used by setupIntro, so the header must be set up first.
     */
    private String appName;

    private DismissListener dismissListener;

    /**
     * Stays null if setProviders is never called; loadProviders then treats it as empty.
     */
    private List<AdProvider> providers;

    /**
     * Target opened by the policy link's click.
     */
    private String privacyUrl;

    /**
     * Tracks the provider load so it can be cancelled when the view goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void bindViews(final View root) {
        this.rootLayout = root.findViewById(AdViewIds.rootLayout);
        this.titleView = root.findViewById(AdViewIds.appTitle);
        this.iconView = root.findViewById(AdViewIds.appIcon);

        this.introView = root.findViewById(AdViewIds.introText);
        this.policyLinkView = root.findViewById(AdViewIds.policyLink);

        this.providerLayout = root.findViewById(AdViewIds.providersLayout);
        this.scrollView = root.findViewById(AdViewIds.scrollView);

        this.closeButton = root.findViewById(AdViewIds.closeButton);
        this.progressBar = root.findViewById(AdViewIds.progressBar);
    }

    public ProvidersDialog setPrivacyUrl(final String url) {
        this.privacyUrl = url;
        return this;
    }

    public static ProvidersDialog newInstance() {
        final ProvidersDialog dialog = new ProvidersDialog();
        dialog.setArguments(new Bundle());
        // The providers, URL and listener are not saved state, so the dialog keeps this instance
        // when its activity is recreated.
        dialog.setRetainInstance(true);
        return dialog;
    }

    public ProvidersDialog setDismissListener(final DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    private void setupHeader(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        this.appName = AppInfo.appName(applicationContext);
        this.titleView.setText(this.appName);
        this.iconView.setImageBitmap(AppInfo.appIcon(applicationContext));
    }

    private void setupIntro(final Context context) {
        final String intro = String.format(context.getString(AdStringIds.providersIntro), this.appName);
        final String partnerLink = String.format(context.getString(AdStringIds.providersPolicyLink), this.appName);
        this.introView.setText(intro);
        this.policyLinkView.setText(partnerLink);
    }

    public ProvidersDialog setProviders(final List<AdProvider> providers) {
        // Copied into a new list, so later changes to the caller's list do not reach the dialog. A
        // null argument throws from the ArrayList constructor.
        this.providers = new ArrayList<>(providers);
        return this;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View root = inflater.inflate(AdResourceIds.providersDialogLayout, container, false);
        bindViews(root);
        // The header runs before the intro because the intro strings use appName.
        setupHeader(root.getContext());
        setupIntro(root.getContext());

        // onCreateView runs on the main thread, so this Handler posts to the main looper and the
        // load begins 32 ms later, after the view has been returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadProviders(root.getContext());
            }
        }, 32);

        bindClicks();
        return root;
    }

    private void bindClicks() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then notifies the listener.
                ProvidersDialog.this.dismiss();

                if (dismissListener != null) {
                    dismissListener.onClick();
                }
            }
        });

        this.policyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(privacyUrl);
            }
        });
    }

    private void openPrivacyPolicy(final AdProvider provider, final View view) {
        // Opens the provider's own policy URL.
        openUrl(provider.getPrivacyPolicyUrlString());
    }

    private void openUrl(final String url) {
        final Uri uri = Uri.parse(url);
        // startActivity throws ActivityNotFoundException when no installed app can handle the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowLayout();
    }

    /**
     * Reapplied on every resume: full-screen size, 0.7 dim and a transparent window background,
     * matching the consent dialog.
     */
    private void applyWindowLayout() {
        final Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.7f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending load so its main-thread callback cannot touch views that are
        // gone. Unlike dispose, it leaves the container usable if the view is created again.
        this.disposables.clear();
    }

    // Builds the provider views off the main thread, then shows them on the main thread
    private void loadProviders(final Context context) {
        // An empty list still flows through toList, so the progress bar is replaced by an empty
        // scroll view.
        if (providers == null) {
            providers = new ArrayList<>();
        }

        // subscribeOn applies to the whole upstream, so both iterating the list and inflating each
        // label run on an IO thread. toList waits for all labels and emits them once, in provider
        // order; errors are only logged.
        final Disposable disposable = Observable.fromIterable(providers)
                .map(provider -> createProviderView(context, provider))
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(providerViews -> showProviders(providerViews),
                        Timber::e);

        this.disposables.add(disposable);
    }

    private View createProviderView(final Context context, final AdProvider provider) throws Exception {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against providerLayout to get its layout params, but not attached. The item
        // layout's root must be a TextView for the cast.
        final TextView providerLabel = (TextView) inflater.inflate(AdResourceIds.providerItemLayout, this.providerLayout, false);
        providerLabel.setText(provider.getName());
        providerLabel.setOnClickListener(v -> openPrivacyPolicy(provider, v));
        return providerLabel;
    }

    /**
     * Runs on the main thread with all the labels at once.
     */
    private void showProviders(final List<View> views) throws Exception {
        for (final View provider : views) {
            this.providerLayout.addView(provider);
        }

        // ChangeBounds animates the root resizing as the list appears, while the OUT-mode Fade
        // targets only the progress bar.
        final TransitionSet set = new TransitionSet();

        final Transition changeBounds = new ChangeBounds();
        changeBounds.addTarget(this.rootLayout);
        set.addTransition(changeBounds);

        final Fade fade = new Fade();
        fade.setMode(Fade.OUT);
        fade.addTarget(this.progressBar);
        set.addTransition(fade);

        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(300L);

        // Must come before the visibility changes below, because the transition records the
        // current state here and animates to the state after them.
        TransitionManager.beginDelayedTransition(rootLayout, set);

        // INVISIBLE keeps the progress bar's space in the layout, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Called after the close button dismisses the dialog.
     */
    public interface DismissListener {
        void onClick();
    }
}
