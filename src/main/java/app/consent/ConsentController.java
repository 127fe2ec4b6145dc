/*
 * Keeps the app's ad-consent state in step with the Google consent SDK and shows the consent
 * dialog when asked. Construction seeds two relays from the preference store and at once starts a
 * consent-info request. When that request succeeds it sets the loaded flag, refreshes the EEA flag
 * and applies the returned status; when it fails it retries later. applyStatus is the single path
 * that writes a status to the store, the SDK and the status relay, used both by that request and
 * by the dialog's two choice actions. The query methods read the EEA relay and the loaded flag, so
 * their answers change once the first request succeeds.
 */
package app.consent;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.activity.AdStringIds;
import app.consent.callback.ConsentCallback;
import app.consent.callback.DialogCallback;
import app.consent.ui.ConsentDialog;
import app.consent.ui.ProvidersDialog;

import com.jakewharton.rxrelay2.BehaviorRelay;

import timber.log.Timber;

public class ConsentController {
    /**
     * Sent with every consent-info request, including each retry.
     */
    private static final String[] publisherIds = {"pub-0000000000000000", "0000000"};

    /**
     * Set only after a successful consent-info update and never reset. Until then needsConsent
     * returns false and showConsentIfNeeded cannot show the dialog.
     */
    private boolean loaded = false;

    private final ConsentInformation consentInfo;

    /**
     * Holds the latest EEA flag; getValue never returns null because the relay is created with a
     * default.
     */
    private final BehaviorRelay<Boolean> eeaSubject;
    /**
     * Starts from the stored choice, which is PERSONALIZED on a fresh install because that
     * preference defaults to true. Later values come from applyStatus, including UNKNOWN.
     */
    private final BehaviorRelay<ConsentStatus> statusSubject;

    private final String privacyUrl;

    private final PreferenceConsentStore store;

    public ConsentController(final Context context, final PreferenceConsentStore store,
                             final String privacyUrl) {
        this.consentInfo = ConsentInformation.getInstance(context);
        this.store = store;
        // Seeded from the stored "rennetec_eea" value, which defaults to false on a fresh install.
        this.eeaSubject = BehaviorRelay.createDefault(store.isInEea());
        this.statusSubject = BehaviorRelay.createDefault(store.isPersonalized() ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
        this.privacyUrl = privacyUrl;
        // The request starts here, so every controller instance runs its own request and retry
        // cycle.
        requestConsentInfo();
    }

    public void showProviders(final FragmentManager manager) {
        // Each call builds a new dialog from the SDK's current provider list, and the dismiss
        // listener does nothing.
        ProvidersDialog.newInstance()
                .setPrivacyUrl(privacyUrl)
                .setProviders(consentInfo.getAdProviders())
                .setDismissListener(() -> {})
                .show(manager, "providers_dialog");
    }

    private void showConsentDialog(final FragmentManager manager,
                                   final DialogCallback callback,
                                   final ConsentCallback onDone) {

        // Read before the branch below rewrites it.
        final boolean lastOrder = store.getLastOrder();
        final boolean personalized = store.isPersonalized();

        // Option 2 records non-personalized consent. The back action serves both option 1 and the
        // hardware back key, so either one records personalized consent.
        final ConsentDialog dialog = ConsentDialog.newInstance()
                .setProviderCount(consentInfo.getAdProviders().size())
                .setOption2Action(() -> onNonPersonalizedChosen(onDone))
                .setBackAction(() -> onPersonalizedChosen(onDone));

        // Alternate the order of the first two options between dialog shows
        if (!personalized && lastOrder) {
            // Example: a stored non-personalized choice with the flag true gives 2, 1, 3 and
            // clears the flag, so the next show takes the else branch and gives 1, 2, 3.
            dialog.setOrder(2, 1, 3);
            store.setLastOrder(false);
        } else {
            // Always taken while personalized. It sets the flag so the next non-personalized show
            // swaps the order.
            dialog.setOrder(1, 2, 3);
            store.setLastOrder(true);
        }

        // Without a callback, option 3 has no action and the dialog hides that slot.
        if (callback != null) {
            dialog.setOption3Action(new ConsentDialog.ActionListener() {
                @Override
                public void onClick() {
                    callback.onExtraOptionClick();
                }
            });
        }

        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // instead of throwing.
        manager.beginTransaction()
                .add(dialog, "consent_dialog")
                .commitAllowingStateLoss();
    }

    /**
     * Runs from the option 2 click. The status is stored and sent to the SDK before onDone runs,
     * so the caller sees the new state.
     */
    private void onNonPersonalizedChosen(final ConsentCallback callback) {
        Timber.tag("ConsentLog").d("NonPersonalized");
        applyStatus(ConsentStatus.NON_PERSONALIZED);

        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Runs from the option 1 click or the back key, with the same ordering as the non-personalized
     * path.
     */
    private void onPersonalizedChosen(final ConsentCallback callback) {
        Timber.tag("ConsentLog").d("Personalized");
        applyStatus(ConsentStatus.PERSONALIZED);

        if (callback != null) {
            callback.onDone();
        }
    }

    private void requestConsentInfo() {
        consentInfo.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(final ConsentStatus consentStatus) {
                Timber.tag("ConsentLog").i("onConsentInfoUpdated/ %s", consentStatus);

                // Set before the EEA flag and status are applied.
                loaded = true;
                refreshEeaFlag();
                applyStatus(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(final String errorDescription) {
                Timber.tag("ConsentLog").e("onFailedToUpdateConsentInfo/ %s", errorDescription);

                // Retry the request after a delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each failure schedules exactly one further request, so attempts repeat
                        // every 5 seconds until one succeeds. The no-argument Handler posts to the
                        // looper of the thread that ran this callback.
                        requestConsentInfo();
                    }
                }, 5000L);
            }
        });
    }

    private void applyStatus(final ConsentStatus status) {
        Timber.tag("ConsentLog").d("onConsentStatusUpdated/ %s", status);

        // UNKNOWN is neither stored nor pushed to the SDK, which leaves the last known choice in
        // place, but it is still emitted below.
        if (status != ConsentStatus.UNKNOWN) {
            // Any status other than PERSONALIZED, such as NON_PERSONALIZED, is stored as false.
            store.setPersonalizedConsent(status == ConsentStatus.PERSONALIZED);
            consentInfo.setConsentStatus(status);
        }

        statusSubject.accept(status);
    }

    private void refreshEeaFlag() {
        // An unknown location counts as EEA, so a user whose region cannot be resolved is treated
        // as needing consent.
        final boolean inEea = consentInfo.isRequestLocationInEeaOrUnknown();

        store.setEea(inEea);
        eeaSubject.accept(inEea);

        Timber.tag("ConsentLog").d("isRequestLocationInEeaOrUnknown/ %s", inEea);
    }

    public boolean isInEea() {
        // Before the first successful update this is the stored flag, which is false on a fresh
        // install.
        return eeaSubject.getValue();
    }

    public boolean needsConsent() {
        Timber.tag("ConsentLog").d("needShowConsent loaded %s, eea %s, personalized %s", loaded, eeaSubject.getValue(), consentInfo.getConsentStatus() != ConsentStatus.PERSONALIZED);

        // Reads the SDK's status, not the store. Example: after a successful load in the EEA with
        // status NON_PERSONALIZED, all three checks pass and this returns true; a PERSONALIZED
        // status returns false.
        return loaded
                && eeaSubject.getValue()
                && consentInfo.getConsentStatus() != ConsentStatus.PERSONALIZED;
    }

    /**
     * Returns false only when in the EEA before the first successful update. Outside the EEA
     * nothing is shown, yet true is returned, the same as when the dialog is shown.
     */
    public boolean showConsentIfNeeded(final FragmentActivity activity,
                                       final DialogCallback dialogCallback,
                                       final boolean toast,
                                       final ConsentCallback onDone) {
        if (!eeaSubject.getValue()) {
            return true;
        }

        if (loaded) {
            showConsentDialog(activity.getSupportFragmentManager(), dialogCallback, onDone);
            return true;
        }

        // The toast is optional; false is returned either way.
        if (toast) {
            Toast.makeText(activity, activity.getString(AdStringIds.consentNotLoaded), Toast.LENGTH_SHORT).show();
        }

        return false;
    }
}
