/*
 * Gathers the view ids of the consent and providers layouts into one set of constants.
 * findViewById with one of these ids returns null on a layout that lacks that view, so each id
 * only works against the layout it was declared in.
 */
package app.activity;

import co.we.torrent.R;

/**
 * Views of the consent and providers dialog layouts.
 */
public final class AdViewIds {

    public static final int rootLayout = R.id.consent_root;
    public static final int appTitle = R.id.consent_app_title;
    public static final int appIcon = R.id.consent_app_icon;
    public static final int messageText = R.id.consent_message;
    /**
     * The three option ids name three distinct views, so a click handler tells the options apart
     * by id.
     */
    public static final int firstOption = R.id.consent_option_first;
    public static final int secondOption = R.id.consent_option_second;
    public static final int thirdOption = R.id.consent_option_third;
    public static final int introText = R.id.consent_providers_intro;
    public static final int policyLink = R.id.consent_policy_link;
    public static final int providersLayout = R.id.consent_providers;
    public static final int scrollView = R.id.consent_providers_scroll;
    public static final int closeButton = R.id.consent_close;
    public static final int progressBar = R.id.consent_progress;
}
