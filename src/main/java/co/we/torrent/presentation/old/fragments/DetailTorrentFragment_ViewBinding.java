/*
 * Binds five views from a DetailTorrentFragment layout to that fragment's fields and later clears
 * them. The constructor looks up each view by id under the given source view, casts it, and keeps
 * the fragment as target. unbind nulls the same five fields and the target, and it may succeed
 * only once for each binding.
 */
package co.we.torrent.presentation.old.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.we.torrent.R;

public class DetailTorrentFragment_ViewBinding implements Unbinder {
  private DetailTorrentFragment target;

  @UiThread
  public DetailTorrentFragment_ViewBinding(DetailTorrentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.detail_torrent_tabs, "field 'tabLayout'", TabLayout.class);
    target.saveChangesButton = Utils.findRequiredViewAsType(source, R.id.save_changes_button, "field 'saveChangesButton'", FloatingActionButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.detail_torrent_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTorrentFragment target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coordinatorLayout = null;
    target.tabLayout = null;
    target.saveChangesButton = null;
    target.viewPager = null;
  }
}
