/*
 * Binds the premium welcome screen's layout, a ConstraintLayout holding images, texts, guidelines,
 * a close button and an included premium button. Callers either inflate the layout or pass an
 * existing root to bind. Bind looks up every required view by id and returns a binding only when
 * all of them are found. The included button gets its own nested PremiumButtonBinding. A missing
 * view stops the lookup at the first gap and raises a NullPointerException naming that view's
 * resource.
 */
package co.we.torrent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.we.torrent.R;

public final class ActivityPremiumWelcomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout botArea;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final TextView btnContinueLimited;

  /**
   * A nested binding rather than a view. Its root view is reached through its own getRoot.
   */
  @NonNull
  public final PremiumButtonBinding btnStartPremiumRoot;

  /**
   * Guidelines are invisible layout anchors, but they still need to exist in the layout for bind
   * to succeed.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView imageAds;

  @NonNull
  public final ImageView imageCloud;

  @NonNull
  public final ImageView imageHd;

  @NonNull
  public final ImageView imageOcr;

  @NonNull
  public final ImageView imageScans;

  @NonNull
  public final ImageView imageWater;

  @NonNull
  public final ConstraintLayout premiumFeaturesArea;

  @NonNull
  public final ConstraintLayout premiumFeaturesRoot;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleIap;

  @NonNull
  public final Guideline topArea;

  @NonNull
  public final TextView trialInfoPremium;

  private ActivityPremiumWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ConstraintLayout botArea,
      @NonNull FrameLayout btnClose, @NonNull TextView btnContinueLimited,
      @NonNull PremiumButtonBinding btnStartPremiumRoot, @NonNull Guideline center,
      @NonNull ImageView imageAds, @NonNull ImageView imageCloud, @NonNull ImageView imageHd,
      @NonNull ImageView imageOcr, @NonNull ImageView imageScans, @NonNull ImageView imageWater,
      @NonNull ConstraintLayout premiumFeaturesArea,
      @NonNull ConstraintLayout premiumFeaturesRoot, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView titleIap,
      @NonNull Guideline topArea, @NonNull TextView trialInfoPremium) {
    // Each argument is stored once. The fields are final, so a binding never points at a different
    // view after construction.
    this.rootView = rootView;
    this.background = background;
    this.botArea = botArea;
    this.btnClose = btnClose;
    this.btnContinueLimited = btnContinueLimited;
    this.btnStartPremiumRoot = btnStartPremiumRoot;
    this.center = center;
    this.imageAds = imageAds;
    this.imageCloud = imageCloud;
    this.imageHd = imageHd;
    this.imageOcr = imageOcr;
    this.imageScans = imageScans;
    this.imageWater = imageWater;
    this.premiumFeaturesArea = premiumFeaturesArea;
    this.premiumFeaturesRoot = premiumFeaturesRoot;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.titleIap = titleIap;
    this.topArea = topArea;
    this.trialInfoPremium = trialInfoPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is used only for layout parameters,
    // and attaching happens separately so that the inflated root, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.activity_premium_welcome, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null. Otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run in a fixed order, and only the first missing id is reported. For example, if
    // background is present but bot_area is absent, the block exits with id equal to R.id.bot_area
    // and later views are never checked.
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bot_area;
      ConstraintLayout botArea = rootView.findViewById(id);
      if (botArea == null) {
        break missingId;
      }

      id = R.id.btn_close;
      FrameLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue_limited;
      TextView btnContinueLimited = rootView.findViewById(id);
      if (btnContinueLimited == null) {
        break missingId;
      }

      id = R.id.btn_start_premium_root;
      // Typed as a plain View because the included layout's root is handed to its own binding
      // class rather than used directly.
      View btnStartPremiumRoot = rootView.findViewById(id);
      if (btnStartPremiumRoot == null) {
        break missingId;
      }
      // The nested bind can itself throw if the included layout lacks one of its required views.
      PremiumButtonBinding binding_btnStartPremiumRoot = PremiumButtonBinding.bind(btnStartPremiumRoot);

      id = R.id.center;
      Guideline center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.image_ads;
      ImageView imageAds = rootView.findViewById(id);
      if (imageAds == null) {
        break missingId;
      }

      id = R.id.image_cloud;
      ImageView imageCloud = rootView.findViewById(id);
      if (imageCloud == null) {
        break missingId;
      }

      id = R.id.image_hd;
      ImageView imageHd = rootView.findViewById(id);
      if (imageHd == null) {
        break missingId;
      }

      id = R.id.image_ocr;
      ImageView imageOcr = rootView.findViewById(id);
      if (imageOcr == null) {
        break missingId;
      }

      id = R.id.image_scans;
      ImageView imageScans = rootView.findViewById(id);
      if (imageScans == null) {
        break missingId;
      }

      id = R.id.image_water;
      ImageView imageWater = rootView.findViewById(id);
      if (imageWater == null) {
        break missingId;
      }

      id = R.id.premium_features_area;
      ConstraintLayout premiumFeaturesArea = rootView.findViewById(id);
      if (premiumFeaturesArea == null) {
        break missingId;
      }

      id = R.id.premium_features_root;
      ConstraintLayout premiumFeaturesRoot = rootView.findViewById(id);
      if (premiumFeaturesRoot == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title_iap;
      TextView titleIap = rootView.findViewById(id);
      if (titleIap == null) {
        break missingId;
      }

      id = R.id.top_area;
      Guideline topArea = rootView.findViewById(id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.trial_info_premium;
      TextView trialInfoPremium = rootView.findViewById(id);
      if (trialInfoPremium == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other type fails
      // here with a ClassCastException.
      return new ActivityPremiumWelcomeBinding((ConstraintLayout) rootView, background, botArea,
          btnClose, btnContinueLimited, binding_btnStartPremiumRoot, center, imageAds, imageCloud,
          imageHd, imageOcr, imageScans, imageWater, premiumFeaturesArea, premiumFeaturesRoot,
          textView, textView2, textView3, textView4, textView5, textView6, titleIap, topArea,
          trialInfoPremium);
    }
    // Reached only by a break, because success returns from inside the block. The numeric id is
    // turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
