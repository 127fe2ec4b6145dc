/*
 * Binds a MainFragment to the views of its inflated layout, then releases them later. The
 * constructor looks up each required view under the source root and casts it into a field of the
 * fragment. It attaches debouncing click listeners that forward to the fragment's handler methods,
 * gathers the upgrade and ads views into one list, and reads a bottom margin in pixels. Views that
 * carry listeners are also kept in this object's own fields so unbind can detach them. unbind
 * clears the fragment's view fields and those listeners, and it works once per binding.
 */
package co.we.torrent.presentation.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.we.torrent.R;
import co.we.torrent.presentation.custom_views.LockViewPager;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what marks the binding as
   * already cleared.
   */
  private MainFragment target;

  /**
   * Each View field below holds a view that was given a click listener, kept so unbind can remove
   * that listener; several of them (settings, share, help and others) have no matching field on
   * the fragment and are reachable only from here.
   */
  private View btnSearchView;

  private View btnMagnetView;

  private View btnMoreMenuView;

  private View btnMenuView;

  private View fabAddFilesView;

  private View selectAllView;

  private View deleteTextView;

  private View btnBackView;

  private View btnSettingsView;

  private View btnShareView;

  private View btnUpgradeView;

  private View btnAdsView;

  private View btnHelpView;

  private View btnRateUsView;

  private View btnPrivacyView;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws
   * IllegalStateException whose message carries the quoted field or method description, so a
   * layout change fails at bind time instead of leaving a null field.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Views that only need a reference, with no handler, are found and cast in one call.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", LockViewPager.class);
    // Lookup and cast are split because the same view is both stored in a fragment field and given
    // a listener; findRequiredView finds it once and castView checks its class.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    // A DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap does not run onSearchClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_magnet, "field 'btnMagnet' and method 'showAddLinkDialog'");
    target.btnMagnet = Utils.castView(view, R.id.btn_magnet, "field 'btnMagnet'", ImageView.class);
    btnMagnetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddLinkDialog();
      }
    });
    // Only this handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_more_menu, "field 'btnMoreMenu' and method 'onButtonMenuClicked'");
    target.btnMoreMenu = Utils.castView(view, R.id.btn_more_menu, "field 'btnMoreMenu'", ImageView.class);
    btnMoreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonMenuClicked(p0);
      }
    });
    // Same pattern as above: find, cast into the field, remember the view locally, then forward
    // clicks to the fragment with no arguments.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onMenuClicked'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_torrent_button, "field 'fabAddFiles' and method 'onAddTorrentClicked'");
    target.fabAddFiles = Utils.castView(view, R.id.add_torrent_button, "field 'fabAddFiles'", FloatingActionButton.class);
    fabAddFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTorrentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'selectAll' and method 'onSelectAllClicked'");
    target.selectAll = Utils.castView(view, R.id.btn_select_all, "field 'selectAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_text, "field 'deleteText' and method 'onDeleteTextClicked'");
    target.deleteText = Utils.castView(view, R.id.btn_delete_text, "field 'deleteText'", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteTextClicked();
      }
    });
    // The search field gets a field but no listener, so unbind only nulls it.
    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'searchField'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // From here on, buttons are bound only for their clicks, so the description names just the
    // method and the fragment receives no field for the view.
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onSettingsClicked'");
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onUpgradeClicked'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    // The ads button forwards to the same onUpgradeClicked handler as the upgrade button, so both
    // buttons trigger the same action.
    view = Utils.findRequiredView(source, R.id.btn_ads, "method 'onUpgradeClicked'");
    btnAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'onHelpClicked'");
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate_us, "method 'onRateUsClicked'");
    btnRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onPrivacyPolicy'");
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicy();
      }
    });
    // btn_upgrade and btn_ads are looked up a second time here, so each ends up both with a
    // listener and in this list; the list lets the fragment act on all six upgrade and ads views
    // as one group.
    target.premiumViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn_upgrade, "field 'premiumViews'"), 
        Utils.findRequiredView(source, R.id.image_upgrade, "field 'premiumViews'"), 
        Utils.findRequiredView(source, R.id.text_upgrade, "field 'premiumViews'"), 
        Utils.findRequiredView(source, R.id.text_ads, "field 'premiumViews'"), 
        Utils.findRequiredView(source, R.id.image_ads, "field 'premiumViews'"), 
        Utils.findRequiredView(source, R.id.btn_ads, "field 'premiumViews'"));
    // getDimensionPixelSize converts the dimension resource to whole pixels for the current
    // display density, for example 16dp at density 2.0 gives 32.
    target.fabMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.fab_margin_bottom);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second call finds target already null and throws, so calling unbind twice on one binding
    // fails on the second call with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment usable for the nulling below after the field is cleared.
    this.target = null;

    target.coordinatorLayout = null;
    target.title = null;
    target.tabs = null;
    target.viewPager = null;
    target.btnSearch = null;
    target.btnMagnet = null;
    target.btnMoreMenu = null;
    target.btnMenu = null;
    target.fabAddFiles = null;
    target.selectAll = null;
    target.deleteText = null;
    target.searchField = null;
    target.btnBack = null;
    target.drawerLayout = null;
    // fabMargin is a primitive int, so it is left as it is.
    target.premiumViews = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // fragment reachable after unbinding; each view field is nulled right after for the same
    // reason.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnMagnetView.setOnClickListener(null);
    btnMagnetView = null;
    btnMoreMenuView.setOnClickListener(null);
    btnMoreMenuView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    fabAddFilesView.setOnClickListener(null);
    fabAddFilesView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnAdsView.setOnClickListener(null);
    btnAdsView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    btnRateUsView.setOnClickListener(null);
    btnRateUsView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
  }
}
