/*
 * Listener with a single method, so it can be given as a lambda.
 */
package app.consent.callback;

/**
 * Runs when the consent dialog's third option is chosen.
 */
public interface DialogCallback {
    void onExtraOptionClick();
}
