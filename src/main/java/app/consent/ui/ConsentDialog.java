/*
 * Full-screen dialog fragment that shows the app's name and icon, a consent message ending in a
 * link to the provider list, and up to three choice buttons. Callers set actions, order and
 * provider count through chained setters before showing it. onCreateView then binds the views and
 * fills header, message and options, in that order. Each slot takes its label and action from the
 * option number at its position in the order list, and a slot with no action is hidden. Clicking a
 * slot runs its action and dismisses the dialog; the back key runs the back action and dismisses
 * it.
 */
package app.consent.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.activity.AdLayoutIds;
import app.activity.AdResourceIds;
import app.activity.AdStringIds;
import app.activity.AdViewIds;
import app.consent.ConsentManager;

import java.util.ArrayList;
import java.util.List;

public class ConsentDialog extends AppCompatDialogFragment {

    private ActionListener option2Action;
    private ActionListener option3Action;
    private ActionListener backAction;

    private String appName;
    /**
     * Option numbers for slots one to three. If left null, setupOptions falls back to 1, 2, 3.
     */
    private List<Integer> order;
    /**
     * Kept as text because it is only substituted into the message string.
     */
    private String providerCount;

    private TextView titleView;
    private ImageView iconView;
    private TextView messageView;

    private TextView option1View;
    private TextView option2View;
    private TextView option3View;

    private void bindViews(final View root) {
        this.titleView = root.findViewById(AdViewIds.appTitle);
        this.iconView = root.findViewById(AdViewIds.appIcon);
        this.messageView = root.findViewById(AdViewIds.messageText);

        this.option1View = root.findViewById(AdViewIds.firstOption);
        this.option2View = root.findViewById(AdViewIds.secondOption);
        this.option3View = root.findViewById(AdViewIds.thirdOption);
    }

    /**
     * Setters return this, so the dialog can be configured in one chain before show.
     */
    public static ConsentDialog newInstance() {
        final ConsentDialog dialog = new ConsentDialog();
        dialog.setArguments(new Bundle());
        // The actions are not saved state, so the dialog keeps this instance when its activity is
        // recreated.
        dialog.setRetainInstance(true);
        return dialog;
    }

    public ConsentDialog setBackAction(final ActionListener backAction) {
        this.backAction = backAction;
        return this;
    }

    public ConsentDialog setOption2Action(final ActionListener option2Action) {
        this.option2Action = option2Action;
        return this;
    }

    public ConsentDialog setOption3Action(final ActionListener option3Action) {
        this.option3Action = option3Action;
        return this;
    }

    /**
     * Values are option numbers listed in slot order; the controller passes either 1, 2, 3 or 2,
     * 1, 3.
     */
    public ConsentDialog setOrder(final int location1, final int location2, final int location3) {
        order = new ArrayList<>();
        order.add(location1);
        order.add(location2);
        order.add(location3);

        if (order.size() != 3) {
            throw new RuntimeException("Invalid order's size");
        }

        return this;
    }

    // Option 1 uses the back action, option 2 the second action, option 3 the third action
    private ActionListener actionForOption(final int option) {
        // Returns null for an unset action, which makes setupOptions hide that slot.
        switch (option) {
            case 1: return backAction;
            case 2: return option2Action;
            case 3: return option3Action;
            default: return null;
        }
    }

    /**
     * Option numbers map to labels the same way they map to actions, so a label moves with its
     * action when the order is swapped.
     */
    private int labelForOption(final int option) {
        switch (option) {
            case 1: return AdStringIds.personalizedLabel;
            case 2: return AdStringIds.nonPersonalizedLabel;
            case 3: return AdStringIds.extraOptionLabel;
            default: return -1;
        }
    }

    public ConsentDialog setProviderCount(final int count) {
        providerCount = String.valueOf(count);
        return this;
    }

    private List<Integer> defaultOrder() {
        final List<Integer> options = new ArrayList<>();
        options.add(1);
        options.add(2);
        options.add(3);
        return options;
    }

    private void setupHeader(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        // Sets appName, which setupMessage formats into both parts of the message, so this must
        // run first.
        this.appName = AppInfo.appName(applicationContext);
        this.titleView.setText(this.appName);
        this.iconView.setImageBitmap(AppInfo.appIcon(applicationContext));
    }

    private void setupOptions() {
        // Reached when setOrder was never called.
        if (this.order == null) {
            this.order = defaultOrder();
        }

        final Integer[] positions = new Integer[3];
        // Example: an order of 2, 1, 3 puts the non-personalized label and option 2 action in slot
        // 1 and the personalized label and back action in slot 2, while option 3 stays last.
        order.toArray(positions);

        // The label is set before the action check, so even a hidden slot gets its text.
        this.option1View.setText(labelForOption(positions[0]));
        final ActionListener action1 = actionForOption(positions[0]);
        if (action1 != null) {
            this.option1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    action1.onClick();
                    // Runs the action first and then closes the dialog; slots 2 and 3 follow the
                    // same pattern.
                    dismiss();
                }
            });
        } else {
            // GONE removes the slot from the layout, so the remaining buttons close the gap.
            this.option1View.setVisibility(View.GONE);
        }

        this.option2View.setText(labelForOption(positions[1]));
        final ActionListener action2 = actionForOption(positions[1]);
        if (action2 != null) {
            this.option2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    action2.onClick();
                    dismiss();
                }
            });
        } else {
            this.option2View.setVisibility(View.GONE);
        }

        this.option3View.setText(labelForOption(positions[2]));
        final ActionListener action3 = actionForOption(positions[2]);
        if (action3 != null) {
            this.option3View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    action3.onClick();
                    dismiss();
                }
            });
        } else {
            this.option3View.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Overrides back handling so the back key runs the back action, which in the controller
        // records personalized consent, rather than only cancelling.
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (backAction != null) {
                    backAction.onClick();
                }

                // Dismissed even when no back action is set.
                ConsentDialog.this.dismiss();
            }
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without attaching; the dialog fragment places the returned view in its dialog.
        final View root = inflater.inflate(AdResourceIds.consentDialogLayout, container, false);
        bindViews(root);
        // The header comes before the message because the message needs appName.
        setupHeader(root.getContext());
        setupMessage(root.getContext());
        setupOptions();
        return root;
    }

    private void applyWindowLayout() {
        // Runs from onResume, when the dialog and its window exist. The full-screen size, 0.7 dim
        // and transparent window background leave only the layout's own background visible.
        final Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.7f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowLayout();
    }

    /**
     * The span covers characters from offset up to, but not including, fullSize.
     */
    private Spannable buildPrivacyLink(final String message, final int offset, final int fullSize, final Context context) {
        final Spannable spannable = new SpannableString(message);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Depends on ConsentManager having been initialized, because getInstance throws
                // otherwise. getFragmentManager is the manager hosting this dialog, so the
                // providers dialog opens on top of it.
                ConsentManager.getInstance().showProviders(getFragmentManager());
            }
        }, offset, fullSize, 0);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(AdLayoutIds.consentLinkColor)), offset, fullSize, 0);
        return spannable;
    }

    private void setupMessage(final Context context) {
        // Both templates take appName, and the second also takes the provider count.
        final String msg1 = String.format(context.getString(AdStringIds.consentMessage), this.appName);
        final String msg2 = String.format(context.getString(AdStringIds.consentProvidersLink), this.appName, this.providerCount);
        final String message = msg1 + " " + msg2;
        // Example: if msg1 is 40 characters, the link runs from index 41, just after the joining
        // space, to the end, so exactly msg2 is clickable.
        final Spannable spannable = buildPrivacyLink(message, msg1.length() + 1, message.length(), context);
        this.messageView.setText(spannable);
        // LinkMovementMethod makes the ClickableSpan respond to taps, and the transparent
        // highlight keeps the tapped link from being shaded.
        this.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        this.messageView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Actions take no arguments; the controller's lambdas carry the done callback.
     */
    public interface ActionListener {
        void onClick();
    }
}
