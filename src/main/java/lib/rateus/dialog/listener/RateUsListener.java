package lib.rateus.dialog.listener;

/**
 * What RateUsDialog reports to its caller.
 */
public interface RateUsListener {

    /**
     * A star was picked; rate is its zero-based index, 4 for five stars.
     */
    void onOkayButtonClicked(int rate);

    /**
     * The dialog was closed by the user without sending feedback.
     */
    void onNegativeButtonClicked();

    /**
     * The rate button was pressed, just before the store listing opens.
     */
    void onStoreLinkPressed();

    /**
     * The feedback text was submitted and the dialog closed.
     */
    void onFeedbackSubmitted(String feedback);
}
