/*
 * Gives typed access to the views of one layout. inflate builds the view tree and passes it to
 * bind. bind looks up each required child once and either returns a binding holding all of them or
 * throws, naming the first one it could not find. The binding keeps only references and adds no
 * behaviour.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * View binding of fragment_congrats: the full-screen root, the dialog card and the confetti over
 * it.
 */
public final class FragmentCongratsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confettiAnim;

  @NonNull
  public final ConstraintLayout dialogRoot;

  private FragmentCongratsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confettiAnim, @NonNull ConstraintLayout dialogRoot) {
    this.rootView = rootView;
    this.confettiAnim = confettiAnim;
    this.dialogRoot = dialogRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params; the view is
    // added below when asked, leaving bind as the single path that checks the children.
    View root = inflater.inflate(R.layout.fragment_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a lookup that finds no view breaks out with id still set to that view's id,
    // which skips the return and lands on the throw.
    missingId: {
      id = R.id.confettiAnim;
      ImageView confettiAnim = rootView.findViewById(id);
      if (confettiAnim == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      ConstraintLayout dialogRoot = rootView.findViewById(id);
      if (dialogRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast with
      // ClassCastException.
      return new FragmentCongratsBinding((ConstraintLayout) rootView, confettiAnim, dialogRoot);
    }
    // getResourceName turns the id into its full package:type/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
