/*
 * Shows the behavior settings screen, where each row flips a stored boolean preference and a seek
 * bar sets a battery percentage. During onViewCreated, initializeSetting reads each value through
 * SettingsManager, sets its switch, and links the row view to its switch by tag. Clicks then go
 * through onBtnClicked, and commitNewValue writes back the key held on the switch. Row enabling
 * cascades: download-only-when-charging switches off battery control, battery control gates custom
 * battery control, and custom battery control gates the percentage bar. UserRepository premium
 * checks gate the battery and shutdown rows; for users without premium those rows show an upgrade
 * dialog instead.
 */
package co.we.torrent.presentation.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.we.torrent.AndroidApplication;
import co.we.torrent.R;
import co.we.torrent.data.receivers.BootReceiver;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.other.Utils;
import co.we.torrent.presentation.purchase.ui.UpgradeDialogFragment;
import co.we.torrent.repository.UserRepository;

import com.kyleduo.switchbutton.SwitchButton;

import javax.inject.Inject;

/**
 * Acts as its own seek bar listener, but only onStopTrackingTouch does anything; progress is
 * stored when the user releases the thumb, not while dragging.
 */
public class BehaviorSettingsFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set by the application component in onViewCreated. Click handlers ask it whether the user
     * has premium before battery or shutdown changes take effect.
     */
    @Inject
    UserRepository userRepository;
    @Inject
    AppRouter appRouter;

    /**
     * Row views that receive the clicks. initializeSetting stores each row's SwitchButton as the
     * row's tag, and click handling reads the switch back from there.
     */
    @BindView(R.id.btn_autostart)
    View btnAutostart;
    @BindView(R.id.btn_wifi)
    View btnWifiOnly;
    @BindView(R.id.btn_keep_alive)
    View btnKeepAlive;
    @BindView(R.id.btn_shutdown)
    View btnShutdown;
    @BindView(R.id.btn_keep_cpu)
    View btnKeepCpu;
    @BindView(R.id.btn_download_charging)
    View btnDownloadCharging;
    @BindView(R.id.btn_battery)
    View btnBattery;
    @BindView(R.id.btn_battery_control)
    View btnBatteryControl;

    /**
     * Switches carry their preference key under tag_key, which commitNewValue uses when saving.
     */
    @BindView(R.id.switch_autostart)
    SwitchButton autostart;
    @BindView(R.id.switch_wifi)
    SwitchButton wifiOnly;
    @BindView(R.id.switch_keep_alive)
    SwitchButton keepAlive;
    @BindView(R.id.switch_shutdown)
    SwitchButton shutdown;
    @BindView(R.id.switch_keep_cpu)
    SwitchButton keepCpu;
    @BindView(R.id.switch_download_charging)
    SwitchButton downloadCharging;
    @BindView(R.id.switch_battery)
    SwitchButton battery;
    @BindView(R.id.switch_battery_control)
    SwitchButton batteryControl;

    /**
     * Its tag holds the preference key for the custom percentage, set in onViewCreated and read
     * back in onStopTrackingTouch.
     */
    @BindView(R.id.seekbar_battery_percentage)
    SeekBar seekBar;
    @BindView(R.id.description_battery)
    TextView batteryDescription;
    @BindView(R.id.text_battery_percentage)
    TextView batteryPercent;
    @BindView(R.id.description_battery_control)
    TextView batteryControlDescription;
    @BindView(R.id.title_battery_control)
    TextView batteryControlTitle;
    @BindView(R.id.title_battery)
    TextView batteryTitle;
    @BindView(R.id.title_battery_percentage)
    TextView batteryPercentTitle;

    /**
     * Resolved from resources at bind time; the three change methods swap between them to show
     * rows as enabled or grayed out.
     */
    @BindColor(R.color.black)   int titleEnabled;
    @BindColor(R.color.gray)    int descriptionEnabled;
    @BindColor(R.color.gray_disabled) int textDisabled;

    /**
     * Created in onViewCreated and used by every commit, so saving only works after the view
     * exists.
     */
    private SettingsManager pref;
    /**
     * Kept from bind so onDestroyView can clear the view fields and click listeners.
     */
    private Unbinder unbinder;

    /**
     * Reads the stored boolean, using defaultValue when nothing is stored, and shows it without animation.
     * Also links button to switchButton. Returns the value so callers can work out which dependent rows
     * to enable.
     */
    private boolean initializeSetting(SettingsManager pref, View button, @StringRes int keyId, SwitchButton switchButton, boolean defaultValue) {
        String key = getString(keyId);
        boolean value = pref.getBoolean(key, defaultValue);
        switchButton.setTag(R.id.tag_value, value);
        switchButton.setTag(R.id.tag_key, key);
        switchButton.setCheckedImmediately(value);
        // commitNewValue casts this tag back to SwitchButton, so a row must pass through here
        // before it can be clicked.
        button.setTag(switchButton);
        return value;
    }

    /**
     * Grays or restores the battery-control row and sets whether it accepts clicks; the switch
     * value itself is left alone.
     */
    private void changeBatteryControl(boolean enabled) {
        if(enabled) {
            batteryTitle.setTextColor(titleEnabled);
            batteryDescription.setTextColor(descriptionEnabled);
        } else {
            batteryTitle.setTextColor(textDisabled);
            batteryDescription.setTextColor(textDisabled);
        }
        btnBattery.setClickable(enabled);
    }

    /**
     * Same as changeBatteryControl, but for the custom battery control row.
     */
    private void changeCustomBatteryControl(boolean enabled) {
        if(enabled) {
            batteryControlDescription.setTextColor(descriptionEnabled);
            batteryControlTitle.setTextColor(titleEnabled);
        } else {
            batteryControlDescription.setTextColor(textDisabled);
            batteryControlTitle.setTextColor(textDisabled);
        }
        btnBatteryControl.setClickable(enabled);
    }

    /**
     * Disables the seek bar itself rather than a row, so drags are ignored while custom battery
     * control is off.
     */
    private void changePercentageBatteryControl(boolean enabled) {
        if(enabled) {
            batteryPercent.setTextColor(descriptionEnabled);
            batteryPercentTitle.setTextColor(titleEnabled);
        } else {
            batteryPercent.setTextColor(textDisabled);
            batteryPercentTitle.setTextColor(textDisabled);
        }
        seekBar.setEnabled(enabled);
    }

    /**
     * The arguments bundle is empty; nothing in this fragment reads it.
     */
    public static BehaviorSettingsFragment newInstance() {
        BehaviorSettingsFragment f = new BehaviorSettingsFragment();
        f.setArguments(new Bundle());
        return f;
    }

    /** Toggles the switch attached to the given row and stores the new value. */
    private boolean commitNewValue(View v) {
        SwitchButton s = (SwitchButton) v.getTag();
        // The new value is the inverse of the switch's current checked state, not of the stored
        // preference; a checked switch becomes unchecked and false is saved.
        boolean newValue = !s.isChecked();
        s.setChecked(newValue);
        pref.put((String)s.getTag(R.id.tag_key), newValue);
        return newValue;
    }

    /**
     * Forces a value whatever the current state; used to switch off dependent rows.
     */
    private boolean commitNewValue(View v, boolean value) {
        SwitchButton s = (SwitchButton) v.getTag();
        s.setChecked(value);
        pref.put((String)s.getTag(R.id.tag_key), value);
        return value;
    }

    private void showUpgradeDialog() {
        UpgradeDialogFragment f = UpgradeDialogFragment.newInstance();
        f.show(getFragmentManager(), "upgrade");
    }

    /**
     * One handler for all eight rows, dispatched by view id; rows without a special case fall
     * through to a plain toggle.
     */
    @OnClick({R.id.btn_autostart, R.id.btn_wifi, R.id.btn_keep_alive,
              R.id.btn_shutdown, R.id.btn_keep_cpu, R.id.btn_download_charging,
              R.id.btn_battery, R.id.btn_battery_control})
    @SuppressWarnings("ConstantConditions")
    public void onBtnClicked(View v) {
        switch(v.getId()) {
            case R.id.btn_autostart: {
                // The preference is saved before the activity check, so with no activity the value
                // still persists but the boot receiver's state is left as it was.
                boolean checked = commitNewValue(v);

                Activity a = getActivity();
                if(a == null)
                    break;

                // Enable or disable the boot receiver to match the setting
                int receiverStatus;
                if(checked)
                    receiverStatus = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                else 
                    receiverStatus = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

                ComponentName receiver = new ComponentName(a, BootReceiver.class);
                PackageManager pm = a.getPackageManager();

                // DONT_KILL_APP lets the component state change without the system stopping the
                // app's process.
                pm.setComponentEnabledSetting(receiver,
                        receiverStatus,
                        PackageManager.DONT_KILL_APP);
            } break;
            // With premium, toggling also enables or disables the custom row to match; turning it
            // off forces custom control off and disables the percentage bar. Without premium,
            // nothing is stored.
            case R.id.btn_battery:
                if(userRepository.isPremium()) {
                    boolean newValue = commitNewValue(v);
                    changeCustomBatteryControl(newValue);
                    if(!newValue) {
                        changePercentageBatteryControl(false);
                        commitNewValue(btnBatteryControl, false);
                    }
                } else {
                    showUpgradeDialog();
                }
                break;
            // Turning custom control off happens at once. Turning it on needs confirmation in a
            // non-cancelable dialog; answering no leaves both the switch and the preference
            // unchanged.
            case R.id.btn_battery_control: {
                SwitchButton s = (SwitchButton) v.getTag();
                if(s.isChecked()) {
                    changePercentageBatteryControl(false);
                    commitNewValue(v);
                } else {
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.pref_custom_battery_control_dialog_summary))
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, (d, which) -> {
                                changePercentageBatteryControl(true);
                                // Toggles from the switch's state at the moment of confirmation;
                                // it was unchecked when the dialog opened, so this normally stores
                                // true.
                                commitNewValue(v);
                                d.dismiss();
                            })
                            .setNegativeButton(R.string.no, (d, which) -> d.dismiss())
                            .create()
                            .show();
                }
            } break;
            // Turning charging-only on forces battery and custom control off and grays both rows.
            // Turning it off re-enables only the battery row, because its value is now false.
            case R.id.btn_download_charging: {
                boolean newValue = commitNewValue(v);
                if(newValue) {
                    commitNewValue(btnBattery, false);
                    commitNewValue(btnBatteryControl, false);
                    changeCustomBatteryControl(false);
                    changePercentageBatteryControl(false);
                }
                changeBatteryControl(!newValue);
            } break;
            // Without premium the switch is forced back to false and saved before the dialog
            // appears, so the option cannot stay on.
            case R.id.btn_shutdown:
                if(userRepository.isPremium()) {
                    commitNewValue(v);
                } else {
                    commitNewValue(v, false);
                    showUpgradeDialog();
                }
                break;
            // Wifi-only, keep-alive and keep-CPU rows have no dependencies and simply toggle.
            default:
                commitNewValue(v);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fmt_settings_behavior, container, false);
        // Binding fills every annotated view and color field and attaches the row click listeners.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; any use of them after this point finds
        // null.
        unbinder.unbind();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    /**
     * Clamps the value to at least 10, so with max 90 stored values fall in 10..90. For example, a
     * release at 4 moves the thumb to 10 and saves 10, while a release at 55 saves 55.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int newValue = seekBar.getProgress();
        if(newValue < 10) {
            newValue = 10;
            seekBar.setProgress(10);
        }
        String key = (String) seekBar.getTag();
        batteryPercent.setText(String.valueOf(newValue));
        pref.put(key, newValue);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Injection must come first because click handlers read userRepository.
        AndroidApplication.applicationComponent().inject(this);
        // Uses the application context, so the manager does not hold the activity.
        pref = new SettingsManager(getActivity().getApplicationContext());

        initializeSetting(pref, btnAutostart, R.string.pref_key_autostart, autostart, false);
        initializeSetting(pref, btnWifiOnly, R.string.pref_key_wifi_only, wifiOnly, false);
        initializeSetting(pref, btnKeepAlive, R.string.pref_key_keep_alive, keepAlive, true);
        initializeSetting(pref, btnShutdown, R.string.pref_key_shutdown_downloads_complete, shutdown, false);
        initializeSetting(pref, btnKeepCpu, R.string.pref_key_cpu_do_not_sleep, keepCpu, true);
        boolean downloadAndUploadOnlyWhenCharging = initializeSetting(pref,
                        btnDownloadCharging,
                        R.string.pref_key_download_and_upload_only_when_charging,
                        downloadCharging,
                        false);
        boolean batteryControlAccessEnabled = initializeSetting(pref,
                                btnBattery,
                                R.string.pref_key_battery_control,
                                battery,
                                false);
        // Both summaries insert the default low battery level into their format strings.
        batteryDescription.setText(String.format(
                getString(R.string.pref_battery_control_summary),
                Utils.getDefaultBatteryLowLevel()));
        boolean batteryControlState = initializeSetting(pref,
                                        btnBatteryControl,
                                        R.string.pref_key_custom_battery_control,
                                        batteryControl,
                                        false);
        batteryControlDescription.setText(String.format(
                getString(R.string.pref_custom_battery_control_summary),
                Utils.getDefaultBatteryLowLevel()));
        String batteryControlPercentageKey = getString(R.string.pref_key_custom_battery_control_value);
        // Falls back to the default low battery level when no percentage has been stored.
        int batteryControlPercentage = pref.getInt(batteryControlPercentageKey, Utils.getDefaultBatteryLowLevel());
        seekBar.setProgress(batteryControlPercentage);
        seekBar.setTag(batteryControlPercentageKey);
        seekBar.setMax(90);
        batteryPercent.setText(String.valueOf(batteryControlPercentage));
        // Attached after the initial progress and text are set, so only later user releases
        // trigger a save.
        seekBar.setOnSeekBarChangeListener(this);

        // Applies the cascade from stored values. For example, charging off, battery on and custom
        // off enables the battery and custom rows but leaves the percentage bar disabled.
        changeBatteryControl(!downloadAndUploadOnlyWhenCharging);
        changeCustomBatteryControl(!downloadAndUploadOnlyWhenCharging && batteryControlAccessEnabled);
        changePercentageBatteryControl(!downloadAndUploadOnlyWhenCharging &&
                                        batteryControlAccessEnabled &&
                                        batteryControlState);
    }
}
