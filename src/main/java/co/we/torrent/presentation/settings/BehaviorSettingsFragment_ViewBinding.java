/*
 * Binds the fragment's layout: it looks up each annotated view, assigns it to the fragment's
 * fields, and resolves the three text colors. It attaches a debounced click listener to each of
 * the eight rows, and each listener forwards to onBtnClicked. unbind reverses this: it clears the
 * fragment's fields, removes the listeners and drops its own references. It refuses a second call.
 */
package co.we.torrent.presentation.settings;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.we.torrent.R;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * One instance exists per bind call; the fragment keeps it as its Unbinder.
 */
public class BehaviorSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BehaviorSettingsFragment target;

  /**
   * Row views kept separately from the fragment's fields so unbind can still remove their
   * listeners after clearing those fields.
   */
  private View btnAutostartView;

  private View btnWifiOnlyView;

  private View btnKeepAliveView;

  private View btnShutdownView;

  private View btnKeepCpuView;

  private View btnDownloadChargingView;

  private View btnBatteryView;

  private View btnBatteryControlView;

  @UiThread
  public BehaviorSettingsFragment_ViewBinding(final BehaviorSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or is not a SwitchButton; the quoted text names the field in
    // the error message.
    target.autostart = Utils.findRequiredViewAsType(source, R.id.switch_autostart, "field 'autostart'", SwitchButton.class);
    target.wifiOnly = Utils.findRequiredViewAsType(source, R.id.switch_wifi, "field 'wifiOnly'", SwitchButton.class);
    target.keepAlive = Utils.findRequiredViewAsType(source, R.id.switch_keep_alive, "field 'keepAlive'", SwitchButton.class);
    target.shutdown = Utils.findRequiredViewAsType(source, R.id.switch_shutdown, "field 'shutdown'", SwitchButton.class);
    target.keepCpu = Utils.findRequiredViewAsType(source, R.id.switch_keep_cpu, "field 'keepCpu'", SwitchButton.class);
    target.downloadCharging = Utils.findRequiredViewAsType(source, R.id.switch_download_charging, "field 'downloadCharging'", SwitchButton.class);
    target.battery = Utils.findRequiredViewAsType(source, R.id.switch_battery, "field 'battery'", SwitchButton.class);
    target.batteryControl = Utils.findRequiredViewAsType(source, R.id.switch_battery_control, "field 'batteryControl'", SwitchButton.class);
    // The description names both the field and the click method, since this row is needed for
    // both.
    view = Utils.findRequiredView(source, R.id.btn_autostart, "field 'btnAutostart' and method 'onBtnClicked'");
    target.btnAutostart = view;
    btnAutostartView = view;
    // Debouncing drops further clicks until the pending one has been handled, so a quick double
    // tap on a row toggles it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked row itself, so onBtnClicked can dispatch by id and read the row's
        // switch tag.
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'btnWifiOnly' and method 'onBtnClicked'");
    target.btnWifiOnly = view;
    btnWifiOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_keep_alive, "field 'btnKeepAlive' and method 'onBtnClicked'");
    target.btnKeepAlive = view;
    btnKeepAliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shutdown, "field 'btnShutdown' and method 'onBtnClicked'");
    target.btnShutdown = view;
    btnShutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_keep_cpu, "field 'btnKeepCpu' and method 'onBtnClicked'");
    target.btnKeepCpu = view;
    btnKeepCpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_charging, "field 'btnDownloadCharging' and method 'onBtnClicked'");
    target.btnDownloadCharging = view;
    btnDownloadChargingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_battery, "field 'btnBattery' and method 'onBtnClicked'");
    target.btnBattery = view;
    btnBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_battery_control, "field 'btnBatteryControl' and method 'onBtnClicked'");
    target.btnBatteryControl = view;
    btnBatteryControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    // The seek bar and text fields are looked up after the rows; any one missing throws, just like
    // the switches.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_battery_percentage, "field 'seekBar'", SeekBar.class);
    target.batteryDescription = Utils.findRequiredViewAsType(source, R.id.description_battery, "field 'batteryDescription'", TextView.class);
    target.batteryPercent = Utils.findRequiredViewAsType(source, R.id.text_battery_percentage, "field 'batteryPercent'", TextView.class);
    target.batteryControlDescription = Utils.findRequiredViewAsType(source, R.id.description_battery_control, "field 'batteryControlDescription'", TextView.class);
    target.batteryControlTitle = Utils.findRequiredViewAsType(source, R.id.title_battery_control, "field 'batteryControlTitle'", TextView.class);
    target.batteryTitle = Utils.findRequiredViewAsType(source, R.id.title_battery, "field 'batteryTitle'", TextView.class);
    target.batteryPercentTitle = Utils.findRequiredViewAsType(source, R.id.title_battery_percentage, "field 'batteryPercentTitle'", TextView.class);
    // Colors are resolved once from the layout's context and stay fixed for this binding.
    Context context = source.getContext();
    target.titleEnabled = ContextCompat.getColor(context, R.color.black);
    target.descriptionEnabled = ContextCompat.getColor(context, R.color.gray);
    target.textDisabled = ContextCompat.getColor(context, R.color.gray_disabled);
  }

  /**
   * Must be called at most once per binding; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BehaviorSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above instead of running again.
    this.target = null;

    // Nulls every view field on the fragment so it no longer refers to the destroyed views.
    target.autostart = null;
    target.wifiOnly = null;
    target.keepAlive = null;
    target.shutdown = null;
    target.keepCpu = null;
    target.downloadCharging = null;
    target.battery = null;
    target.batteryControl = null;
    target.btnAutostart = null;
    target.btnWifiOnly = null;
    target.btnKeepAlive = null;
    target.btnShutdown = null;
    target.btnKeepCpu = null;
    target.btnDownloadCharging = null;
    target.btnBattery = null;
    target.btnBatteryControl = null;
    target.seekBar = null;
    target.batteryDescription = null;
    target.batteryPercent = null;
    target.batteryControlDescription = null;
    target.batteryControlTitle = null;
    target.batteryTitle = null;
    target.batteryPercentTitle = null;

    // Removing the listeners stops the row views from holding references to the fragment through
    // the click callbacks.
    btnAutostartView.setOnClickListener(null);
    btnAutostartView = null;
    btnWifiOnlyView.setOnClickListener(null);
    btnWifiOnlyView = null;
    btnKeepAliveView.setOnClickListener(null);
    btnKeepAliveView = null;
    btnShutdownView.setOnClickListener(null);
    btnShutdownView = null;
    btnKeepCpuView.setOnClickListener(null);
    btnKeepCpuView = null;
    btnDownloadChargingView.setOnClickListener(null);
    btnDownloadChargingView = null;
    btnBatteryView.setOnClickListener(null);
    btnBatteryView = null;
    btnBatteryControlView.setOnClickListener(null);
    btnBatteryControlView = null;
  }
}
