/*
 * Two consent flags; the interstitials send npa=1 when isInEea holds and isPersonalized does not.
 */
package app.activity;

public interface AdConsent {

    boolean isInEea();

    boolean isPersonalized();

}
