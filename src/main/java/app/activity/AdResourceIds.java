/*
 * Holds three int constants named for the consent, providers and provider-item layouts.
 */
package app.activity;

public final class AdResourceIds {

    public static final int consentDialogLayout = 2131558506;
    public static final int providersDialogLayout = 2131558507;
    public static final int providerItemLayout = 2131558533;
}
