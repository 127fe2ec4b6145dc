/*
 * Process-wide entry point that owns one ConsentController and forwards calls to it. initialize
 * must run before getInstance, which throws otherwise. The first initialize creates the instance,
 * and later calls return it and ignore their arguments. On each call, showConsent checks the skip
 * condition to decide whether the dialog gets the extra-option callback.
 */
package app.consent;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.consent.callback.ConsentCallback;
import app.consent.callback.DialogCallback;
import app.consent.callback.SkipCondition;

public class ConsentManager {

    /**
     * volatile so that the double-checked creation in initialize publishes a fully built instance
     * to other threads.
     */
    private static volatile ConsentManager INSTANCE;

    private final ConsentController controller;
    private final SkipCondition skipCheck;
    private final DialogCallback callback;

    public static ConsentManager getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("You must call 'init(..)' method");
        }

        return INSTANCE;
    }

    public static ConsentManager initialize(final Context context,
                                            final PreferenceConsentStore store,
                                            final SkipCondition skipCheck,
                                            final DialogCallback callback,
                                            final String privacyUrl) {
        // Only the first caller's arguments are used.
        if (INSTANCE == null) {
            synchronized (ConsentManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConsentManager(context, store, skipCheck, callback, privacyUrl);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Public, so direct construction bypasses the singleton and creates another controller with
     * its own consent request.
     */
    public ConsentManager(final Context context, final PreferenceConsentStore store,
                          final SkipCondition skipCheck, final DialogCallback callback,
                          final String privacyUrl) {
        controller = new ConsentController(context, store, privacyUrl);
        this.skipCheck = skipCheck;
        this.callback = callback;
    }

    public void showProviders(final FragmentManager manager) {
        controller.showProviders(manager);
    }

    public boolean isInEea() {
        return controller.isInEea();
    }

    public boolean needsConsent() {
        return controller.needsConsent();
    }

    public boolean showConsent(final FragmentActivity activity, final boolean displayToast,
                               final ConsentCallback callback) {
        // A true skip check passes null, which hides the dialog's third option. The parameter
        // named callback here is the done callback, distinct from the field of the same name.
        return controller.showConsentIfNeeded(activity, skipCheck.shouldSkip() ? null : this.callback, displayToast, callback);
    }
}
