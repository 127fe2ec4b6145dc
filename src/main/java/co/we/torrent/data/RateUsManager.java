/*
 * Decides when to show a rate-us dialog and turns written feedback into an email.
 * allConditionsSatisfied requires a FragmentActivity, a session that is not the first, the dialog
 * library's enabled flag and a full day since the last show. showFromDetail adds a limit of every
 * third call, while showForce checks only the activity. Each show resets the rating, stores the
 * show time and wires callbacks that keep the chosen stars, send feedback by mail, or turn off
 * later prompts.
 */
package co.we.torrent.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.widget.Toast;

import co.we.torrent.data.local.RateUsStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

import tap.lib.rateus.dialog.RateUsDialog;
import tap.lib.rateus.listeners.DialogListener;

@Singleton
public class RateUsManager {

    private static final String[] EMAIL_RECIPIENTS = {"support@feedback.example"};
    /**
     * showFromDetail shows the dialog only when its open count is a multiple of this value.
     */
    private static final int COUNTING_SHOW_RATE = 3;

    private final RateUsStorage rateUsStorage;
    private final Context context;
    /**
     * Captured once before the stored flag is cleared, so it keeps that value for the whole life
     * of this object.
     */
    private final boolean firstSession;

    /**
     * The stars as a 1-based count, or -1 if none was tapped since the last show; volatile makes
     * the write from the rating callback visible to whichever thread builds the feedback.
     */
    private volatile int rate = -1;

    private RateUsDialog rateUsDialog;

    @Inject
    public RateUsManager(Context context, RateUsStorage rateUsStorage) {
        this.context = context;
        this.rateUsStorage = rateUsStorage;

        // The flag is read before false is written, so only the first instance built after it was
        // set sees a first session.
        firstSession = rateUsStorage.getFirstSession();
        if (firstSession) {
            rateUsStorage.setFirstSession(false);
        }
    }

    /**
     * Returns an empty string for null or empty input and otherwise changes only the first
     * character, e.g. "abc phone" becomes "Abc phone".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    private RateUsDialog createRateUsDialog(final Activity activity, final OnCancelListener onCancelListener) {
        return new RateUsDialog().setDialogListener(new DialogListener() {
            @Override
            public void onFeedback(String feedback) {
                sendMail(activity, feedback);
                // Turning off the library flag makes allConditionsSatisfied fail from now on;
                // showForce ignores that flag.
                RateUsDialog.setEnabled(context, false);
            }

            @Override
            public void onCancelled() {
                if (onCancelListener != null) onCancelListener.onCancelled();
            }

            @Override
            public void onGooglePlayClicked() {
                // Choosing the store button also turns off later automatic prompts.
                RateUsDialog.setEnabled(context, false);
            }

            // For example, the third star arrives as 2 and is stored as 3.
            @Override
            public void onRatingClicked(int rating) {
                //starts from zero
                RateUsManager.this.rate = rating + 1;
            }
        });
    }

    /**
     * Puts a blank line after the user's text, then the rating, OS line, device line and fixed app
     * and AB version lines, e.g. "Rated: 4", "Android SDK: 28 (9)". Any exception falls back to
     * the bare text.
     */
    private String getAdjustedFeedback(String feedback) {
        try {
            return feedback + "\n\n"
                    + getRate() + "\n"
                    + getAndroidVersion() + "\n"
                    + getDeviceName() + "\n"
                    + "Application version: 1.0.27\n"
                    + "AB version: 7";
        } catch (Exception e) {
            return feedback;
        }
    }

    private String getAndroidVersion() {
        try {
            String release = Build.VERSION.RELEASE;
            int sdkVersion = Build.VERSION.SDK_INT;

            StringBuilder result = new StringBuilder();
            result.append("Android SDK: ").append(sdkVersion);
            result.append(" (").append(release).append(")");

            return result.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private String getApplicationName(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            int appNameResId = appInfo.labelRes;

            // A labelRes of 0 means there is no string resource, so the plain label is used; if
            // that label is null, the exception is caught and the name is empty.
            if (appNameResId == 0) return appInfo.nonLocalizedLabel.toString();
            else return context.getString(appNameResId);
        } catch (Exception e) {
            return "";
        }
    }

    private String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            StringBuilder result = new StringBuilder();

            result.append("Device: ");

            // Keeps the maker from appearing twice: maker "Acme" with model "Acme X1" and maker
            // "Acme" with model "X1" both give "Device: Acme X1".
            if (model.startsWith(manufacturer)) {
                result.append(capitalize(model));
            } else {
                result.append(capitalize(manufacturer)).append(" ").append(model);
            }

            return result.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private String getRate() {
        try {
            // Reports -1 when no star was tapped since the dialog opened.
            return "Rated: " + rate;
        } catch (Exception e) {
            return "";
        }
    }

    private boolean isInvalidActivity(Activity activity) {
        return activity == null || !(activity instanceof FragmentActivity);
    }

    private void sendMail(Activity activity, String feedback) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        // The mailto: data sends the intent to email handlers, and the recipients come from
        // EMAIL_RECIPIENTS.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, EMAIL_RECIPIENTS);
        intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationName(activity) + " Feedback");
        intent.putExtra(
                Intent.EXTRA_TEXT,
                getAdjustedFeedback(feedback == null ? "" : feedback)
        );

        // An ActivityNotFoundException from starting the chooser becomes a short toast.
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs at least 24 hours: a show 23 hours ago gives false and one 24 hours ago gives true.
     */
    private boolean shouldShowByTime(long timeRateShown) {
        return System.currentTimeMillis() - timeRateShown >= DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Returns false and does nothing when firstConditions is false. Otherwise it resets the
     * rating, builds a new dialog with the given cancel listener, shows it and stores the show
     * time. The cast relies on callers having checked that the activity is a FragmentActivity.
     */
    private boolean show(Activity activity, boolean firstConditions, final OnCancelListener onCancelListener) {
        if (firstConditions) {
            rate = -1;
            rateUsDialog = createRateUsDialog(activity, onCancelListener);
            rateUsDialog.show(context,
                    ((FragmentActivity) activity).getSupportFragmentManager(),
                    activity.getPackageName());
            rateUsStorage.setLastShown(System.currentTimeMillis());
        }
        return firstConditions;
    }

    /**
     * The activity check comes first, so an invalid activity returns before storage or the library
     * is read.
     */
    public boolean allConditionsSatisfied(Activity activity) {
        return !isInvalidActivity(activity)
                && !firstSession
                && RateUsDialog.getEnabled(context)
                && shouldShowByTime(rateUsStorage.getLastShown());
    }

    public boolean showAfterAddingTorrent(Activity activity) {
        if (!allConditionsSatisfied(activity)) return false;

        return show(activity, true, null);
    }

    /**
     * Skips the session, enabled and daily checks but still stores the show time, which holds back
     * the next automatic prompt for a day.
     */
    public boolean showForce(Activity activity) {
        if (isInvalidActivity(activity)) return false;

        return show(activity, true, null);
    }

    public boolean showFromDetail(Activity activity, final OnCancelListener onCancelListener) {
        if (!allConditionsSatisfied(activity)) return false;

        boolean firstConditions, secondConditions;

        // shown on every third opening
        int openedInfo = rateUsStorage.getOpenedInfo() + 1;
        // The counter is saved before the check and counts only calls that passed
        // allConditionsSatisfied: counts 1 and 2 return false, and 3 shows the dialog.
        rateUsStorage.setOpenedInfo(openedInfo);

        firstConditions = true;
        secondConditions = openedInfo % COUNTING_SHOW_RATE == 0;

        return show(activity, firstConditions && secondConditions, onCancelListener);
    }

    public interface OnCancelListener {
        void onCancelled();
    }
}
