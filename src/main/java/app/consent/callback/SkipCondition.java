/*
 * Queried on each showConsent call; true hides the dialog's third option.
 */
package app.consent.callback;

public interface SkipCondition {
    boolean shouldSkip();
}
