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

import c.x.m;
import c.x.q;

import com.google.ads.consent.AdProvider;
import com.nex3z.flowlayout.FlowLayout;

import app.activity.AdResourceIds;
import app.activity.AdStringIds;
import app.activity.AdViewIds;

import f.a.o;
import f.a.y.b_2;
import f.a.y.c_2;

import j.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen list of ad provider names. Tapping one opens its privacy policy URL, and a spinner
 * shows until the list is built.
 */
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

    private String appName;

    private DismissListener dismissListener;

    private List<AdProvider> providers;

    private String privacyUrl;

    private final b_2 disposables = new b_2();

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

    /**
     * Opened when the policy link is tapped. A null URL makes Uri.parse throw.
     */
    public ProvidersDialog setPrivacyUrl(final String url) {
        this.privacyUrl = url;
        return this;
    }

    public static ProvidersDialog newInstance() {
        final ProvidersDialog dialog = new ProvidersDialog();
        dialog.setArguments(new Bundle());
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

    /**
     * Copies the list, so later changes to the caller's list do not reach this dialog. Passing
     * null throws.
     */
    public ProvidersDialog setProviders(final List<AdProvider> providers) {
        this.providers = new ArrayList<>(providers);
        return this;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View root = inflater.inflate(AdResourceIds.adIdSecond, container, false);
        bindViews(root);
        setupHeader(root.getContext());
        setupIntro(root.getContext());

        // Loading is posted 32 ms later, so it always starts after onCreateView returns and the
        // view is attached.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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
                // The dialog is dismissed before the listener runs.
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
        openUrl(provider.getPrivacyPolicyUrlString());
    }

    /**
     * With no app able to handle the URL, startActivity throws ActivityNotFoundException, which is
     * not caught here.
     */
    private void openUrl(final String url) {
        final Uri uri = Uri.parse(url);
        startActivity(new android.content.Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowLayout();
    }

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
        this.disposables.d();
    }

    // Builds the provider views off the main thread, then shows them on the main thread
    private void loadProviders(final Context context) {
        // Without setProviders the list is empty, and the spinner is still swapped for the empty
        // scroll view.
        if (providers == null) {
            providers = new ArrayList<>();
        }

        final c_2 disposable = o.D(providers)
                .I(provider -> createProviderView(context, provider))
                .T(f.a.e0.a.c())
                .X()
                .v(f.a.x.c.a.a())
                .A(providerViews -> showProviders(providerViews),
                        a::c);

        this.disposables.b(disposable);
    }

    private View createProviderView(final Context context, final AdProvider provider) throws Exception {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated against providerLayout for its layout params but not attached.
        // Attaching happens in showProviders.
        final TextView providerLabel = (TextView) inflater.inflate(AdResourceIds.adIdThird, this.providerLayout, false);
        providerLabel.setText(provider.getName());
        providerLabel.setOnClickListener(v -> openPrivacyPolicy(provider, v));
        return providerLabel;
    }

    /**
     * Adds all provider views first, then hides the spinner and reveals the scroll view.
     */
    private void showProviders(final List<View> views) throws Exception {
        for (final View provider : views) {
            this.providerLayout.addView(provider);
        }

        final q set = new q();

        final m changeBounds = new c.x.c_2();
        changeBounds.c(this.rootLayout);
        set.j0(changeBounds);

        final c.x.d_2 fade = new c.x.d_2();
        fade.n0(2);
        fade.c(this.progressBar);
        set.j0(fade);

        set.a0(new AccelerateInterpolator());
        set.Y(300L);

        c.x.o.a(rootLayout, set);

        // INVISIBLE rather than GONE, so the spinner keeps its place in the layout.
        progressBar.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    public interface DismissListener {
        void onClick();
    }
}
