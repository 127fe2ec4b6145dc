/*
 * Binds the dialog's views, its string and its click handlers into UpgradeDialogFragment, and
 * undoes that binding. The constructor looks up each required view in the inflated layout and
 * stores it in the fragment's fields. It also attaches debouncing click listeners that call
 * onBackPressed and onUpgradeClicked, and reads no_thanks from resources. unbind reverses this
 * exactly once.
 */
package co.we.torrent.presentation.purchase.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.we.torrent.R;

public class UpgradeDialogFragment_ViewBinding implements Unbinder {
  private UpgradeDialogFragment target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View btnDismissView;

  private View btnUpgradeView;

  @UiThread
  public UpgradeDialogFragment_ViewBinding(final UpgradeDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an error naming the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onBackPressed'");
    target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", TextView.class);
    btnDismissView = view;
    // The debouncing listener ignores taps that arrive too quickly after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'constraintLayout'", ConstraintLayout.class);
    target.bottomAfter = Utils.findRequiredView(source, R.id.bottom_after, "field 'bottomAfter'");
    target.bottomBefore = Utils.findRequiredView(source, R.id.bottom_before, "field 'bottomBefore'");
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onUpgradeClicked'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    // noThanks is a plain string rather than a view, so unbind leaves it set.
    target.noThanks = source.getContext().getResources().getString(R.string.no_thanks);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialogFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDismiss = null;
    target.constraintLayout = null;
    target.bottomAfter = null;
    target.bottomBefore = null;
    target.dialog = null;

    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
