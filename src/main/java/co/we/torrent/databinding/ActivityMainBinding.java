/*
 * Holds six views of the main activity's layout as public final fields, from the coordinator
 * layout root through to the tab layout and view pager. The constructor only stores the references
 * it is given, and ActivityMainBindingImpl finds them in the inflated layout. The layout binds no
 * variables, so there is no setter.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final ProgressBar progress;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewpager;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable objects the
   * binding can register; ActivityMainBindingImpl passes 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ProgressBar progress,
      TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }
}
