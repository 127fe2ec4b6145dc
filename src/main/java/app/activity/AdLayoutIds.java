/*
 * Holds one int constant named for the consent link color.
 */
package app.activity;

public final class AdLayoutIds {

    public static final int consentLinkColor = 2131099730;

}
