/*
 * Full-screen wake-up ad screen that shows today's day and month, the host app's icon and title,
 * and one native ad taken from WakeAdsManager, coloured from a ViewSettings passed in the fragment
 * arguments. onCreate and onCreateView both inject dependencies and load the settings.
 * onCreateView then runs initViews, which fills the header, wires the skip button, builds a Google
 * install, Google content or Facebook ad view and finally applies the colours. Any exception
 * during that setup sets the exit flag; onResume then waits until the fragment is visible and
 * presses back on the hosting activity.
 */
package lib.co.wakeads.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.co.wakeads.R;
import lib.co.wakeads.WakeAppLib;
import lib.co.wakeads.data.WakeAdsManager;
import lib.co.wakeads.models.AdData;
import lib.co.wakeads.models.AdFacebook;
import lib.co.wakeads.models.AdGoogleContent;
import lib.co.wakeads.models.AdGoogleInstall;
import lib.co.wakeads.models.ViewSettings;

import org.joda.time.DateTime;

import timber.log.Timber;

public final class AdsFragment extends Fragment {
  /**
   * Argument key that newInstance writes and initSettings reads for the parcelled ViewSettings.
   */
  public static final String SETTINGS = "settings";
  private TextView day;
  private TextView month;
  private TextView skipBtn;
  private TextView appTitle;
  private ImageView appIcon;
  private ViewGroup adRoot;
  private ViewGroup root;
  /**
   * Filled from the arguments by initSettings and left null when there are none, in which case
   * initAppInfo throws and the exit path is taken.
   */
  private ViewSettings settings;
  @Inject WakeAdsManager wakeAdsManager;
  /**
   * Label shown instead of a call-to-action longer than 12 characters; loaded in
   * findViewsAndResources.
   */
  private String defaultAction;
  /**
   * Button border width in pixels from a dimension resource; truncated to int when the stroke is
   * set.
   */
  private float strokeWidth;
  /**
   * Set when view setup throws in onCreateView; read in onResume to leave the screen.
   */
  private boolean exit = false;

  /**
   * Colours the screen background, the header texts and the skip button; it runs last in
   * initViews, so an exception in an earlier step skips it.
   */
  private void applyCommonSettings() {
    root.setBackgroundColor(settings.getColorBackground());

    int textColorBackground = settings.getColorTextBackground();

    day.setTextColor(textColorBackground);
    month.setTextColor(textColorBackground);
    appTitle.setTextColor(textColorBackground);
    skipBtn.setTextColor(textColorBackground);
  }

  /**
   * Colours an inflated ad layout's footer, headline and primary-coloured button. The button
   * background must be a GradientDrawable or the cast throws; badge is null for the Facebook
   * layout.
   */
  private void applySettings(@NonNull View footer, @NonNull TextView headline,
      @NonNull TextView button, @Nullable TextView badge) {
    footer.setBackgroundColor(settings.getColorFooter());
    headline.setTextColor(settings.getColorTextAdColor());
    button.setTextColor(settings.getColorPrimary());

    GradientDrawable background = (GradientDrawable) button.getBackground();
    background.setStroke((int) strokeWidth, settings.getColorPrimary());

    if (badge != null) {
      badge.setBackgroundColor(settings.getColorPrimary());
    }
  }

  /**
   * Caches the header views, the ad container and resources; it must run before initViews, which
   * uses every field set here.
   */
  private void findViewsAndResources(@NonNull View view) {
    day = (TextView) view.findViewById(R.id.day);
    month = (TextView) view.findViewById(R.id.month);
    skipBtn = (TextView) view.findViewById(R.id.btn_skip);
    appIcon = (ImageView) view.findViewById(R.id.app_icon);
    appTitle = (TextView) view.findViewById(R.id.app_title);
    adRoot = (ViewGroup) view.findViewById(R.id.ad_root);
    root = (ViewGroup) view.findViewById(R.id.root);
    defaultAction = getString(R.string.wakeads_default_action);
    strokeWidth = getResources().getDimension(R.dimen.wakeads_stroke_width);
  }

  /**
   * Returns without showing anything when no manager is injected or no ad is ready, which leaves
   * adRoot empty.
   */
  private void initAd() {
    if (wakeAdsManager == null || !wakeAdsManager.adReady()) {
      return;
    }

    // The cast in each case relies on getType matching the concrete class; an unknown type shows
    // no ad.
    AdData adData = wakeAdsManager.getAd();
    // 1 = Google app install, 2 = Google content, 3 = Facebook
    switch (adData.getType()) {
      case 1:
        initGoogleAd((AdGoogleInstall) adData);
        break;
      case 2:
        initGoogleAd((AdGoogleContent) adData);
        break;
      case 3:
        initFacebookAd((AdFacebook) adData);
        break;
      default:
        break;
    }
  }

  /**
   * This is the first step in initViews that reads settings, so null settings throw here.
   */
  private void initAppInfo() {
    appIcon.setImageDrawable(getResources().getDrawable(settings.getIconId()));
    appTitle.setText(settings.getAppTitle());
  }

  private void initDate() {
    DateTime dt = DateTime.now();

    String dayTxt = String.valueOf(dt.getDayOfMonth());
    // The month array is indexed directly by Joda's month-of-year, which counts from 1, so March
    // reads index 3.
    String monthTxt = getResources().getStringArray(R.array.wakeads_months)[dt.getMonthOfYear()];

    day.setText(dayTxt);
    month.setText(monthTxt);
  }

  /**
   * Builds the Facebook layout with its headline, call-to-action, AdChoicesView and click
   * registration, then colours it and adds it to adRoot. It does nothing once the fragment has no
   * context.
   */
  private void initFacebookAd(@NonNull AdFacebook adFb) {
    Context context = getContext();
    if (context == null) return;

    NativeAd ad = adFb.getInfo();

    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated without a parent so that it can be attached to adRoot at the end.
    View fbRoot = inflater.inflate(R.layout.view_ads_facebook, null, false);
    TextView fbHeadline = (TextView) fbRoot.findViewById(R.id.ad_headline);
    View fbFooter = fbRoot.findViewById(R.id.ad_footer);
    TextView fbActionBtn = (TextView) fbRoot.findViewById(R.id.ad_btn_action);
    MediaView fbImage = (MediaView) fbRoot.findViewById(R.id.ad_image);

    fbHeadline.setText(ad.getAdHeadline());
    // Long call-to-action texts fall back to the default label
    String callToAction = ad.getAdCallToAction();
    // For example, a 17-character "Download for free" becomes defaultAction, while an 11-character
    // "Install Now" is kept.
    fbActionBtn.setText(callToAction.length() > 12 ? defaultAction : callToAction);

    LinearLayout adChoicesContainer = (LinearLayout) fbRoot.findViewById(R.id.ad_choices_container);
    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
    adChoicesContainer.addView(adChoicesView);

    // Only the headline, the button and the media view react to taps; the footer and the AdChoices
    // area are not registered.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(fbHeadline);
    clickableViews.add(fbActionBtn);
    clickableViews.add(fbImage);

    // adRoot is registered as the ad's container and fbImage as its media view.
    ad.registerViewForInteraction(adRoot, fbImage, clickableViews);

    // There is no badge in the Facebook layout, so null is passed.
    applySettings(fbFooter, fbHeadline, fbActionBtn, null);

    adRoot.addView(fbRoot);
  }

  /**
   * Builds a Google content ad view. Asset views are registered on the NativeContentAdView before
   * setNativeAd binds the ad, then the texts and the first image are filled in, and the view is
   * coloured and added to adRoot.
   */
  private void initGoogleAd(@NonNull AdGoogleContent adGoogle) {
    Context context = getContext();
    if (context == null) return;

    NativeContentAd ad = adGoogle.getInfo();

    LayoutInflater inflater = LayoutInflater.from(context);
    NativeContentAdView gContentView =
        (NativeContentAdView) inflater.inflate(R.layout.view_ads_google_content, null, false);
    TextView gHeadline = (TextView) gContentView.findViewById(R.id.ad_headline);
    View gFooter = gContentView.findViewById(R.id.ad_footer);
    TextView gBadge = (TextView) gContentView.findViewById(R.id.ad_badge);
    TextView gActionBtn = (TextView) gContentView.findViewById(R.id.ad_btn_action);
    ImageView gImage = (ImageView) gContentView.findViewById(R.id.ad_image);

    gContentView.setHeadlineView(gHeadline);
    gContentView.setImageView(gImage);
    // The whole ad view, not only gActionBtn, is registered as the call-to-action view.
    gContentView.setCallToActionView(gContentView);
    gContentView.setNativeAd(ad);

    gHeadline.setText(ad.getHeadline());
    String callToAction = ad.getCallToAction().toString();
    gActionBtn.setText(callToAction.length() > 12 ? defaultAction : callToAction);
    List<com.google.android.gms.ads.formats.NativeAd.Image> images = ad.getImages();
    // Only the first image is shown; a null or empty list leaves gImage unset.
    if (images != null && !images.isEmpty()) {
      gImage.setImageDrawable(images.get(0).getDrawable());
    }

    applySettings(gFooter, gHeadline, gActionBtn, gBadge);

    adRoot.addView(gContentView);
  }

  /**
   * Runs the same steps as the content variant, using the app-install ad type and its own layout.
   */
  private void initGoogleAd(@NonNull AdGoogleInstall adGoogle) {
    Context context = getContext();
    if (context == null) return;

    NativeAppInstallAd ad = adGoogle.getInfo();

    LayoutInflater inflater = LayoutInflater.from(context);
    NativeAppInstallAdView installView =
        (NativeAppInstallAdView) inflater.inflate(R.layout.view_ads_google_install, null, false);
    TextView gHeadline = (TextView) installView.findViewById(R.id.ad_headline);
    View gFooter = installView.findViewById(R.id.ad_footer);
    TextView gBadge = (TextView) installView.findViewById(R.id.ad_badge);
    TextView gActionBtn = (TextView) installView.findViewById(R.id.ad_btn_action);
    ImageView gImage = (ImageView) installView.findViewById(R.id.ad_image);

    installView.setHeadlineView(gHeadline);
    installView.setImageView(gImage);
    // As in the content variant, the whole install view is registered as the call-to-action.
    installView.setCallToActionView(installView);
    installView.setNativeAd(ad);

    gHeadline.setText(ad.getHeadline());
    String callToAction = ad.getCallToAction().toString();
    gActionBtn.setText(callToAction.length() > 12 ? defaultAction : callToAction);
    List<com.google.android.gms.ads.formats.NativeAd.Image> images = ad.getImages();
    if (images != null && !images.isEmpty()) {
      gImage.setImageDrawable(images.get(0).getDrawable());
    }

    applySettings(gFooter, gHeadline, gActionBtn, gBadge);

    adRoot.addView(installView);
  }

  /**
   * The skip button closes the screen through the hosting activity.
   */
  private void initListeners() {
    skipBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  /**
   * Keeps settings already loaded in onCreate, so the repeat call from onCreateView changes
   * nothing.
   */
  private void initSettings() {
    if (settings == null) {
      Bundle arguments = getArguments();
      if (arguments != null) {
        settings = arguments.getParcelable(SETTINGS);
      }
    }
  }

  /**
   * Order matters: header and listener first, then the ad, then the colours. An exception stops
   * the remaining steps.
   */
  private void initViews() {
    initDate();
    initAppInfo();
    initListeners();
    initAd();
    applyCommonSettings();
  }

  /**
   * Stores the settings in the arguments so initSettings can read them back after the system
   * recreates the fragment.
   */
  public static AdsFragment newInstance(@NonNull ViewSettings settings) {
    AdsFragment fragment = new AdsFragment();
    Bundle argument = new Bundle();
    argument.putParcelable(SETTINGS, settings);
    fragment.setArguments(argument);
    return fragment;
  }

  // Polls until the fragment is visible, then notifies the listener shortly after
  private void waitVisibleFor(@NonNull final OnVisibleListener listener) {
    // The Handler is bound to the calling thread's looper; onResume calls this on the main thread.
    final Handler waiter = new Handler();
    // Timeline: the first check runs after 16 ms, then rechecks every 32 ms while the fragment is
    // not visible, and the listener fires 32 ms after visibility is seen.
    waiter.postDelayed(new Runnable() {
      @Override public void run() {
        if (isVisible()) {
          waiter.postDelayed(new Runnable() {
            @Override public void run() {
              listener.onVisible();
            }
          }, 32);
        } else {
          waiter.postDelayed(this, 32);
        }
      }
    }, 16);
  }

  /**
   * Forwards to the hosting activity and does nothing once the fragment is detached.
   */
  public void onBackPressed() {
    Activity activity = getActivity();
    if (activity == null) return;
    activity.onBackPressed();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injected and settings loaded early; onCreateView repeats both.
    WakeAppLib.di().inject(this);
    initSettings();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fmt_wakeup_ad, container, false);
    findViewsAndResources(root);

    WakeAppLib.di().inject(this);

    // On failure the inflated view is still returned, so the screen appears before onResume closes
    // it.
    try {
      initSettings();
      initViews();
    } catch (Exception e) {
      Timber.e(e);
      exit = true;
    }

    return root;
  }

  @Override public void onResume() {
    super.onResume();
    // On the exit path, back is pressed only once the fragment is visible, as timed by
    // waitVisibleFor.
    if (exit) {
      waitVisibleFor(new OnVisibleListener() {
        @Override public void onVisible() {
          onBackPressed();
        }
      });
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has already taken the current ad in initAd; wakeAdsManager is used
    // here without a null check.
    wakeAdsManager.reloadForce();
  }

  /**
   * Callback through which waitVisibleFor reports that the fragment has become visible.
   */
  private interface OnVisibleListener {
    void onVisible();
  }
}
