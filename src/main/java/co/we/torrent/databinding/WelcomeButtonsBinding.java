/*
 * Binds the welcome screen's included button row, a ConstraintLayout with an arrow image and a
 * start text. It offers only bind, since ActivityWelcomeBinding passes in the already inflated
 * included root. Bind checks the arrow first, then the start text, and throws a
 * NullPointerException naming the first absent view's resource.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.we.torrent.R;

public final class WelcomeButtonsBinding implements ViewBinding {
  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final TextView btnStartWelcome;

  @NonNull
  private final ConstraintLayout rootView;

  private WelcomeButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnArrow,
      @NonNull TextView btnStartWelcome) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.btnStartWelcome = btnStartWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the included row's own root, not the welcome screen's root.
    return rootView;
  }

  @NonNull
  public static WelcomeButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Id is assigned before each lookup so the code after the block can name the view that was
      // not found.
      id = R.id.btn_arrow;
      ImageView btnArrow = rootView.findViewById(id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btn_start_welcome;
      TextView btnStartWelcome = rootView.findViewById(id);
      if (btnStartWelcome == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast needs the included layout's top element to be
      // a ConstraintLayout.
      return new WelcomeButtonsBinding((ConstraintLayout) rootView, btnArrow, btnStartWelcome);
    }
    // Runs only after a break, converting the missing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
