/*
 * Wraps a constraint-layout root that holds an arrow image and a start-premium text button. The
 * static bind method looks up both children by id and builds the binding only when both are found.
 * Otherwise it throws with the resource name of the first missing id. getRoot returns the same
 * root that was passed to bind.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.we.torrent.R;

public final class PremiumButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrowButton;

  public final TextView startPremiumButton;

  private PremiumButtonBinding(ConstraintLayout rootView,
      ImageView arrowButton, TextView startPremiumButton) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.startPremiumButton = startPremiumButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PremiumButtonBinding bind(View rootView) {
    int id;
    // The labelled block exits at the first failed lookup. The id variable then still holds the id
    // that failed, and that id is used in the error message.
    missingId: {
      id = R.id.btn_arrow;
      ImageView arrowButton = rootView.findViewById(id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.btn_start_premium;
      TextView startPremiumButton = rootView.findViewById(id);
      if (startPremiumButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new PremiumButtonBinding((ConstraintLayout) rootView, arrowButton, startPremiumButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btn_arrow is missing, the message names that id and the start-premium lookup
    // never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
