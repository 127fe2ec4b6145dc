/*
 * Holds direct references to the twelve views of a circular progress card (a root
 * ConstraintLayout, icon and status images, a cancel button, a CircleProgress and seven text
 * views), so callers can set them without looking them up. The class is abstract: a subclass
 * supplies the views through the protected constructor, which stores each one in its final field
 * once the base binding is set up.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.CircleProgress;

public abstract class CircleProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final CircleProgress progress;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in a different order from the field declarations, with the root layout first
   * and percent text last, so a subclass must pass them by position as listed here; the first
   * three go to the base binding unchanged.
   */
  protected CircleProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, ImageButton cancelButton,
      CircleProgress progress, TextView titleText, TextView nameText, TextView sizeText,
      TextView speedText, TextView etaText, TextView ratioText, ImageView statusIcon,
      TextView percentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.cancelButton = cancelButton;
    this.progress = progress;
    this.titleText = titleText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.speedText = speedText;
    this.etaText = etaText;
    this.ratioText = ratioText;
    this.statusIcon = statusIcon;
    this.percentText = percentText;
  }
}
