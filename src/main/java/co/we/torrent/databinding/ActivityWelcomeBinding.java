/*
 * Binds the welcome screen layout: a background image, a guideline, two constraint areas, a title
 * and an included button row. Inflate creates the view tree and delegates to bind. Bind checks
 * each required view in order, wraps the included row in a WelcomeButtonsBinding, and returns a
 * binding only if everything is present. The first absent view ends the lookup with a
 * NullPointerException carrying that view's resource name.
 */
package co.we.torrent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.we.torrent.R;

public final class ActivityWelcomeBinding implements ViewBinding {

    public final ImageView background;

    public final Guideline botArea;

    /**
     * A nested binding for the included button row. Its views are reached through it rather than
     * directly from this class.
     */
    public final WelcomeButtonsBinding bottom;

    public final ConstraintLayout topArea;

    public final ConstraintLayout welcomeTextArea;

    public final TextView welcomeTitle;

    /**
     * Returned by getRoot. This is the view a caller hands to setContentView or adds to a
     * container.
     */
    private final ConstraintLayout rootView;

    private ActivityWelcomeBinding(ConstraintLayout rootView, ImageView background,
                                   Guideline botArea, WelcomeButtonsBinding bottom,
                                   ConstraintLayout topArea, ConstraintLayout welcomeTextArea, TextView welcomeTitle) {
        this.rootView = rootView;
        this.background = background;
        this.botArea = botArea;
        this.bottom = bottom;
        this.topArea = topArea;
        this.welcomeTextArea = welcomeTextArea;
        this.welcomeTitle = welcomeTitle;
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }


    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        // Produces a detached tree because no parent is given.
        return inflate(inflater, null, false);
    }


    public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflation never attaches directly. The parent only supplies layout parameters, so bind
        // always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_welcome, parent,
                false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }


    public static ActivityWelcomeBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        // The lookup order decides which id appears in the error. With background present but
        // bot_area absent, for example, the message names bot_area and the remaining views are
        // never examined.
        missingId:
        {
            id = R.id.background;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.bot_area;
            Guideline botArea = rootView.findViewById(id);
            if (botArea == null) {
                break missingId;
            }

            id = R.id.bottom;
            // Fetched as a plain View because the included layout's root is bound by its own class
            // below.
            View bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }
            // May throw on its own if the included row lacks btn_arrow or btn_start_welcome.
            WelcomeButtonsBinding binding_bottom = WelcomeButtonsBinding.bind(bottom);

            id = R.id.top_area;
            ConstraintLayout topArea = rootView.findViewById(id);
            if (topArea == null) {
                break missingId;
            }

            id = R.id.welcome_text_area;
            ConstraintLayout welcomeTextArea = rootView.findViewById(id);
            if (welcomeTextArea == null) {
                break missingId;
            }

            id = R.id.welcome_title;
            TextView welcomeTitle = rootView.findViewById(id);
            if (welcomeTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast requires the root element to be
            // a ConstraintLayout.
            return new ActivityWelcomeBinding((ConstraintLayout) rootView, background, botArea,
                    binding_bottom, topArea, welcomeTextArea, welcomeTitle);
        }
        // Runs only after a break, so id holds the resource that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
