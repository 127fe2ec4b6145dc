/*
 * Runs the main torrent screen: three paged TorrentsFragment lists, a side drawer, toolbar delete
 * and search modes, and the flow that turns a file, content URI, HTTP link, magnet link or bare
 * hash into a Torrent. Adding goes decodeTorrent, then a permission request, then
 * decodeSecureMethodTorrent, startProcess and initDecode, which sets decodeState and runs
 * TorrentDecodeTask off the main thread; its onPostExecute calls buildTorrent. buildTorrent checks
 * free space and passes the Torrent to the bound TorrentTaskService, or queues it until the
 * service connects. The flow keeps its state in fields that clearAddTorrentFlow resets after
 * success, error or cancel. Dialog callbacks tell which dialog fired by looking up fragments by
 * tag.
 */
package co.we.torrent.presentation.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.we.torrent.AndroidApplication;
import co.we.torrent.R;
import co.we.torrent.data.analytics.AnalyticsCenter;
import co.we.torrent.data.analytics.AnalyticsConstants;
import co.we.torrent.data.core.Torrent;
import co.we.torrent.data.core.TorrentDownload;
import co.we.torrent.data.core.TorrentEngine;
import co.we.torrent.data.core.TorrentMetaInfo;
import co.we.torrent.data.core.exceptions.DecodeException;
import co.we.torrent.data.core.exceptions.FetchLinkException;
import co.we.torrent.data.core.exceptions.FileAlreadyExistsException;
import co.we.torrent.data.core.exceptions.FreeSpaceException;
import co.we.torrent.data.core.exceptions.WifiOnlyException;
import co.we.torrent.data.core.filetree.BencodeFileTree;
import co.we.torrent.data.core.stateparcel.TorrentStateParcel;
import co.we.torrent.data.services.TorrentTaskService;
import co.we.torrent.navigation.BackButtonListener;
import co.we.torrent.other.BencodeFileTreeUtils;
import co.we.torrent.other.ButterknifeUtils;
import co.we.torrent.other.FileIOUtils;
import co.we.torrent.other.FileStorageUtils;
import co.we.torrent.other.KeyboardUtils;
import co.we.torrent.other.ShowCaseInstance;
import co.we.torrent.other.ShowCaseUtils;
import co.we.torrent.other.TorrentUtils;
import co.we.torrent.other.Utils;
import co.we.torrent.other.permissions.PermissionsUtils;
import co.we.torrent.presentation.activities.AddTorrentState;
import co.we.torrent.presentation.activities.CreateTorrentActivity;
import co.we.torrent.presentation.activities.DetailTorrentActivity;
import co.we.torrent.presentation.base.BaseFragment;
import co.we.torrent.presentation.custom_views.LockViewPager;
import co.we.torrent.presentation.main.presenter.MainPresenter;
import co.we.torrent.presentation.main.view.MainView;
import co.we.torrent.presentation.old.dialogs.BaseAlertDialog;
import co.we.torrent.presentation.old.dialogs.filemanager.FileManagerConfig;
import co.we.torrent.presentation.old.dialogs.filemanager.FileManagerDialog;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.crashlytics.android.Crashlytics;
import com.frostwire.jlibtorrent.Priority;
import com.frostwire.jlibtorrent.TorrentInfo;
import com.frostwire.jlibtorrent.swig.add_torrent_params;
import com.frostwire.jlibtorrent.swig.error_code;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * Acts as the presenter's MainView, which switches modes, the FAB and premium views. It is also
 * the listener for its own pager, tagged dialogs, list rows and popup menu.
 */
public class MainFragment extends BaseFragment implements MainView, BackButtonListener,
        ViewPager.OnPageChangeListener, BaseAlertDialog.OnDialogShowListener,
        BaseAlertDialog.OnClickListener, TorrentsAdapter.ViewHolder.ClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Message of the IllegalArgumentException returned when a temp .torrent file could not be
     * created; handleError turns it into the invalid-link dialog.
     */
    public static final String UNKNOWN_PATH = "Unknown path to the torrent file";
    /**
     * The int constants are request codes that onActivityResult switches on. The TAG_ strings are
     * fragment tags that the dialog callbacks look up to tell which dialog is showing.
     */
    private static final int TORRENT_FILE_CHOOSE_REQUEST = 2;
    private static final String TAG_ADD_LINK_DIALOG = "add_link_dialog";
    private static final String TAG_SPACE_EXCEPTION = "free space_except_dialog";
    private static final int SHOW_TUTORIAL_REQUEST = 3;
    private static final String TAG_DECODE_EXCEPT_DIALOG = "decode_except_dialog";
    private static final String TAG_FETCH_EXCEPT_DIALOG = "fetch_except_dialog";
    private static final String TAG_WIFI_DIALOG = "tag_wifi_dialog";
    private static final String TAG_DELETE_TORRENT_DIALOG = "delete_torrent_dialog";
    private static final String TAG_TURN_OFF_WIFI_ONLY = "tag_off_wifi_only";
    private static final int OPEN_FILE_CHOOSE_REQUEST = 4;
    private static final int CHANGE_DOWNLOAD_FOLDER_REQUEST = 5;
    private static final String TAG_ILLEGAL_ARGUMENT = "illegal_argument";
    private static final int CREATE_TORRENT_REQUEST = 6;
    private static final String TAG_PREV_IMPL_INTENT = "prev_impl_intent";

    /**
     * Filled through MainFragment$$PresentersBinder with the instance returned by
     * providePresenter.
     */
    @InjectPresenter
    MainPresenter presenter;
    @Inject
    AnalyticsCenter analytics;
    /**
     * Receives this fragment as the list-row listener in onResume and drops it in onPause, so row
     * clicks arrive only while resumed.
     */
    @Inject
    ListListenerContainer container;
    /**
     * Holds the delete-mode and search-mode flags, shared with viewPager. onBackPressed, the row
     * clicks and the toggles read and write them.
     */
    @Inject
    ListConfig listConfig;

    /**
     * Added to the FAB height in hideFab, so the button slides past the bottom margin and not just
     * its own height.
     */
    @BindDimen(R.dimen.fab_margin_bottom)
    int fabMargin;


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.pager)
    LockViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.btn_magnet)
    ImageView btnMagnet;
    @BindView(R.id.add_torrent_button)
    FloatingActionButton fabAddFiles;
    /**
     * Shown or hidden as one group by updatePremium.
     */
    @BindViews({R.id.btn_upgrade, R.id.image_upgrade, R.id.text_upgrade,
            R.id.text_ads, R.id.image_ads, R.id.btn_ads})
    List<View> premiumViews;
    @BindView(R.id.btn_delete_text)
    TextView deleteText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_select_all)
    ImageView selectAll;
    @BindView(R.id.btn_more_menu)
    ImageView btnMoreMenu;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.search_field)
    AppCompatEditText searchField;


    /**
     * The activity intent whose data was last handled. It is saved in onSaveInstanceState and
     * compared in onActivityCreated before intent data is decoded again.
     */
    private Intent prevImplIntent;
    private Unbinder unbinder;
    private AppCompatActivity activity;
    private TorrentsFragment currentFragment;
    /**
     * Three list pages, indexed by the TorrentsFragment type 0, 1 or 2, which is also the pager
     * position.
     */
    private TorrentsFragment[] fragments;
    private MainPagerAdapter adapter;
    /**
     * Lets afterFirstOpenedWithDelay run only on the first onResume of this instance.
     */
    private boolean openedFirst = true;
    /**
     * Set by showTutorial. When the tutorial returns SHOW_TUTORIAL_REQUEST, the Wi-Fi dialog is
     * shown once and the flag is cleared.
     */
    private boolean showDialogAfterTutorial = false;
    /**
     * Set when the user answers the Wi-Fi dialog with yes or no. If the dialog closes with it
     * still false, onClosed turns Wi-Fi-only on.
     */
    private boolean wifiChosen = false;
    /**
     * Torrents waiting for the service connection. As a HashSet it holds an equal torrent only
     * once, according to Torrent's equals. onServiceConnected flushes it.
     */
    private HashSet<Torrent> addTorrentsQueue = new HashSet<>();
    private TorrentTaskService service;
    private boolean bound;
    private BencodeFileTree fileTree;
    private TorrentMetaInfo info;
    private boolean fromMagnet = false;
    /**
     * True from startProcess until clearAddTorrentFlow. While true, onActivityCreated ignores the
     * activity's intent data.
     */
    private boolean inProcess = false;
    private Uri uri;
    private String pathToTempTorrent = null;
    private String method = null;
    /**
     * clearAddTorrentFlow replaces this object rather than setting it, so code must read the field
     * each time instead of keeping the old reference.
     */
    private AtomicReference<AddTorrentState> decodeState = new AtomicReference<>(AddTorrentState.UNKNOWN);
    private String downloadDir;
    private String torrentName;

    /**
     * Attaches an empty argument Bundle.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On connect it stores the service and adds every queued torrent. A failure on one is reported
     * through addTorrentError and does not stop the rest.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            TorrentTaskService.LocalBinder binder = (TorrentTaskService.LocalBinder) service;
            MainFragment.this.service = binder.getService();
            bound = true;

            if (!addTorrentsQueue.isEmpty()) {
                for (Torrent t : addTorrentsQueue) {
                    try {
                        MainFragment.this.service.addTorrent(t, false);
                    } catch (Throwable e) {
                        Timber.e(e);
                        addTorrentError(e);
                    }
                }
                // Cleared after the loop, because removing entries inside a for-each over a
                // HashSet throws ConcurrentModificationException.
                addTorrentsQueue.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // The service reference stays set, so callers check both bound and service before
            // using it.
            bound = false;
        }
    };

    /**
     * Creates a page that the child fragment manager did not restore.
     */
    private void addFragmentIfNull(int position) {
        if (fragments[position] == null)
            fragments[position] = TorrentsFragment.newInstance(position);
    }

    /**
     * Opens the detail screen with the id under the "torrent_id" extra.
     */
    private void showDetailTorrent(String id) {
        Intent intent = new Intent(activity, DetailTorrentActivity.class);
        intent.putExtra("torrent_id", id);
        startActivity(intent);
    }

    /**
     * Called by the presenter binder when a MainPresenter is needed; the instance comes from the
     * application's main component.
     */
    @ProvidePresenter
    public MainPresenter providePresenter() {
        return AndroidApplication.mainComponent().getMainPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_main, container, false);
        // Views are bound and dependencies injected before initializePages, because it uses
        // viewPager, tabs and the injected listConfig.
        unbinder = ButterKnife.bind(this, view);
        AndroidApplication.mainComponent().inject(this);
        viewPager.setListConfig(listConfig);
        initializePages(savedInstanceState);
        return view;
    }

    /**
     * After this runs, fragments holds three pages and currentFragment is set, which getAdapter
     * relies on.
     */
    public void initializePages(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // On a fresh start, an existing three-page array is reused when an adapter already
            // exists, as when only the view is recreated.
            if (adapter == null || fragments == null || fragments.length != 3) {
                fragments = new TorrentsFragment[3];
                fragments[0] = TorrentsFragment.newInstance(0);
                fragments[1] = TorrentsFragment.newInstance(1);
                fragments[2] = TorrentsFragment.newInstance(2);
            }
        } else {
            // After recreation the child fragment manager already holds the old pages. They are
            // matched back by their TYPE argument so the pager does not get duplicates, and any
            // missing page is created.
            fragments = new TorrentsFragment[3];
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null && bundle.containsKey(TorrentsFragment.TYPE)) {
                    int pos = bundle.getInt(TorrentsFragment.TYPE);
                    fragments[pos] = (TorrentsFragment) fragment;
                }
            }
            addFragmentIfNull(0);
            addFragmentIfNull(1);
            addFragmentIfNull(2);
        }
        String[] titles = new String[]{getString(R.string.all), getString(R.string.queued), getString(R.string.finished)};
        adapter = new MainPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page alive, so each list stays attached when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.length);
        tabs.setupWithViewPager(viewPager);
        // Set here because onPageSelected does not fire for the page shown first.
        currentFragment = fragments[viewPager.getCurrentItem()];
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (activity == null) this.activity = (AppCompatActivity) getActivity();
        // BIND_AUTO_CREATE starts the service if needed; onDestroyView unbinds it. Until
        // onServiceConnected runs, added torrents wait in addTorrentsQueue.
        activity.bindService(new Intent(activity.getApplicationContext(),
                TorrentTaskService.class), connection, Context.BIND_AUTO_CREATE);
        if (savedInstanceState != null) {
            prevImplIntent = savedInstanceState.getParcelable(TAG_PREV_IMPL_INTENT);
        }
        Intent mainIntent = activity.getIntent();
        // Intent data is decoded only when no add is running and the current intent is not equal
        // to the remembered one.
        if (!inProcess && (prevImplIntent == null || !prevImplIntent.equals(mainIntent))) {
            prevImplIntent = mainIntent;
            if (mainIntent.getData() != null) {
                // The flow is cleared before setMethod, because clearAddTorrentFlow nulls method;
                // initDecode then keeps EXTERNAL instead of replacing it with FILE or MAGNET.
                clearAddTorrentFlow();
                setMethod(AnalyticsConstants.EXTERNAL);
                decodeTorrent(mainIntent.getData());
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        container.attachListener(this);
        clearLoadingDialog();
        // The presenter call waits until the fragment is actually visible; see waitVisibleFor.
        if (openedFirst) {
            openedFirst = false;
            waitVisibleFor(() -> presenter.afterFirstOpenedWithDelay(getActivity()));
        }
    }

    /**
     * Builds a three-step showcase: magnet button, add-file FAB, search button. When the sequence
     * ends, the result comes back as SHOW_TUTORIAL_REQUEST. The dialog flag decides whether the
     * Wi-Fi dialog follows.
     */
    @Override
    public void showTutorial(boolean dialog, int sequenceId) {
        showDialogAfterTutorial = dialog;
        int radius = (int) getResources().getDimension(R.dimen.showcase_padding);
        ShowCaseInstance btnMagnetShowCase = new ShowCaseInstance(btnMagnet,
                getString(R.string.magnet_links_title_showcase),
                getString(R.string.magnet_links_showcase),
                radius, true);

        ShowCaseInstance fabAddFilesShowCase = new ShowCaseInstance(fabAddFiles,
                getString(R.string.pick_files_title_showcase),
                getString(R.string.pick_files_showcase),
                radius, false);

        ShowCaseInstance btnSearchShowCase = new ShowCaseInstance(btnSearch,
                getString(R.string.search_title_showcase),
                getString(R.string.search_showcase),
                radius, true);
        fabAddFilesShowCase.setSetGotItAboveView(true);
        ShowCaseUtils.showShowCaseSequence(getActivity(), this, SHOW_TUTORIAL_REQUEST,
                sequenceId, new ShowCaseInstance[]{btnMagnetShowCase, fabAddFilesShowCase, btnSearchShowCase});
    }


    /**
     * A null argument means the decode succeeded, because onPostExecute always passes its result
     * here. For a FreeSpaceException the flow state is kept, so choosing another folder can rerun
     * buildTorrent with the same decoded info. Any other exception drops the flow.
     */
    public void handlingException(Exception e) {
        if (e == null) return;
        if (!(e instanceof FreeSpaceException)) {
            decodeState.set(AddTorrentState.ERROR);
            clearAddTorrentFlow();
        }
        handleError(e);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("RESULT MAIN/ %s %s %s", requestCode, resultCode, data);
        switch (requestCode) {
            case SHOW_TUTORIAL_REQUEST: {
                if (showDialogAfterTutorial) {
                    showDialogAfterTutorial = false;
                    showWifiTorrentDialog();
                }
                break;
            }
            case TORRENT_FILE_CHOOSE_REQUEST: {
                // "returned_path" is the extra read back from the file manager dialog.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("returned_path")) {
                    String folder_location = data.getStringExtra("returned_path");
                    try {
                        decodeTorrent(Uri.fromFile(new File(folder_location)));
                    } catch (Exception e) {
                        handleError(e, R.string.error_open_torrent_file);
                    }
                }
                break;
            }
            case OPEN_FILE_CHOOSE_REQUEST: {
                if (resultCode == Activity.RESULT_OK && data.hasExtra("returned_path")) {
                    String path = data.getStringExtra("returned_path");
                    File file = new File(path);
                    if (file.isFile()) {
                        FileStorageUtils.openFile(file, activity, true, true);
                    }
                }
                break;
            }
            // With OK and a path, the chosen folder replaces downloadDir and buildTorrent retries
            // with the decoded info still in the fields. Without OK, the pending add is abandoned.
            case CHANGE_DOWNLOAD_FOLDER_REQUEST: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("returned_path")) {
                        this.downloadDir = data.getStringExtra("returned_path");
                        buildTorrent();
                    }
                } else {
                    clearAddTorrentFlow();
                }
                break;
            }

            // A torrent built by CreateTorrentActivity is added directly, or queued while the
            // service is not bound. Unlike pushTorrent, this path skips the analytics and
            // presenter.torrentAdded.
            case CREATE_TORRENT_REQUEST: {
                if (resultCode == Activity.RESULT_OK) {
                    Torrent torrent = null;
                    if (data.hasExtra("created_torrent"))
                        torrent = data.getParcelableExtra("created_torrent");
                    if (torrent != null) {
                        if (bound && service != null) {
                            try {
                                service.addTorrent(torrent, false);
                            } catch (Throwable e) {
                                addTorrentError(e);
                            }
                        } else addTorrentsQueue.add(torrent);
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows a short toast, then reports the throwable to Crashlytics and Timber.
     */
    private void handleError(Throwable e, int res_id) {
        showMessage(res_id);
        Crashlytics.logException(e);
        Timber.e(e);
    }

    /**
     * The toast is skipped when the fragment is detached and getActivity returns null.
     */
    private void showMessage(int messageRes) {
        Activity activity = getActivity();
        if (activity != null) Toast.makeText(activity, getString(messageRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * Also bound to the back arrow. It undoes one level at a time in this order: open drawer,
     * delete mode, search mode, and otherwise asks the presenter to exit.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (listConfig.isDeleteMode()) {
            presenter.toggleDeleteMode(false);
        } else if (listConfig.isSearchMode()) {
            presenter.toggleSearchMode(false);
        } else {
            presenter.exit();
        }
    }

    /**
     * The popup offers delete and create; onMenuItemClick handles the choice.
     */
    @OnClick(R.id.btn_more_menu)
    public void onButtonMenuClicked(View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.CENTER);
        popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @OnClick(R.id.btn_select_all)
    public void onSelectAllClicked() {
        // Acts on the adapter of the page currently shown.
        getAdapter().selectAll();
        changeSelectedTitle();
    }

    /**
     * The first tap enters delete mode; a tap while already in delete mode asks to confirm
     * deleting the selection.
     */
    @OnClick(R.id.btn_delete_text)
    public void onDeleteTextClicked() {
        if (listConfig.isDeleteMode()) {
            showDeleteDialog();
        } else setDeleteMode();
    }

    @OnClick(R.id.btn_search)
    public void onSearchClicked() {
        if (!listConfig.isSearchMode()) presenter.toggleSearchMode(true);
    }

    /**
     * Each drawer item closes the drawer first and then forwards the action to the presenter.
     */
    @OnClick(R.id.btn_settings)
    public void onSettingsClicked() {
        drawerLayout.closeDrawer(GravityCompat.START);
        presenter.onSettingsClicked();
    }

    @OnClick(R.id.btn_rate_us)
    public void onRateUsClicked() {
        drawerLayout.closeDrawer(GravityCompat.START);
        presenter.onRateUsClicked(getActivity());
    }

    @OnClick(R.id.btn_privacy_policy)
    public void onPrivacyPolicy() {
        drawerLayout.closeDrawer(GravityCompat.START);
        presenter.onPrivacyClicked();
    }

    @OnClick(R.id.btn_share)
    public void onShareClicked() {
        drawerLayout.closeDrawer(GravityCompat.START);
        presenter.onShareClicked();
    }

    @OnClick(R.id.btn_help)
    public void onHelpClicked() {
        drawerLayout.closeDrawer(GravityCompat.START);
        presenter.onHelpClicked();
    }

    /**
     * The upgrade and ads buttons share one handler.
     */
    @OnClick({R.id.btn_upgrade, R.id.btn_ads})
    public void onUpgradeClicked() {
        drawerLayout.closeDrawer(GravityCompat.START);
        presenter.onUpgradeClicked();
    }

    /**
     * The delete item behaves like the delete text button. The create item starts
     * CreateTorrentActivity, whose result arrives as CREATE_TORRENT_REQUEST.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_torrent:
                onDeleteTextClicked();
                return true;
            case R.id.create_torrent:
                Intent createTorrentIntent = new Intent(activity, CreateTorrentActivity.class);
                startActivityForResult(createTorrentIntent, CREATE_TORRENT_REQUEST);
                return true;
            default:
                return false;
        }
    }

    @OnClick(R.id.btn_menu)
    public void onMenuClicked() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Tags are checked in order, so if both dialogs exist the Wi-Fi one wins. "No" on the Wi-Fi
     * dialog turns Wi-Fi-only off. On the free-space dialog the negative button is "change path",
     * which opens a folder chooser starting at the default download path.
     */
    @Override
    public void onNegativeClicked(@Nullable View dialogView) {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        if (manager.findFragmentByTag(TAG_WIFI_DIALOG) != null) {
            wifiChosen = true;
            presenter.updateWifiOnly(false);
        } else if (manager.findFragmentByTag(TAG_SPACE_EXCEPTION) != null) {
            List<String> extensions = new ArrayList<>();
            // mode 1: choose a directory
            FileManagerDialog.startDialogWithConfig(this, new FileManagerConfig(TorrentUtils.getTorrentDownloadPath(
                    activity.getApplicationContext()), activity.getString(R.string.dir_chooser_title), extensions,
                    1), CHANGE_DOWNLOAD_FOLDER_REQUEST);
        }
    }

    @Override
    public void onNeutralClicked(@Nullable View dialogView) {
    }

    /**
     * The delete dialog's checkbox decides whether downloaded files go too. The selection is read
     * from the current page's adapter. Delete mode ends even when the service is not bound and
     * nothing was deleted. Yes on the Wi-Fi dialog turns Wi-Fi-only on, yes on the
     * resume-without-Wi-Fi dialog turns it off, and OK on the free-space dialog abandons the add.
     */
    @Override
    public void onPositiveClicked(@Nullable View dialogView) {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        if (manager.findFragmentByTag(TAG_DELETE_TORRENT_DIALOG) != null) {
            boolean deleteFiles = false;
            if (dialogView != null) {
                CheckBox checkbox = dialogView.findViewById(R.id.dialog_delete_torrent_with_downloaded_files);
                deleteFiles = checkbox.isChecked();
            }
            if (bound && service != null)
                service.deleteTorrents(getAdapter().getSelectedList(), deleteFiles);
            presenter.toggleDeleteMode(false);
        } else if (manager.findFragmentByTag(TAG_WIFI_DIALOG) != null) {
            wifiChosen = true;
            presenter.updateWifiOnly(true);
        } else if (manager.findFragmentByTag(TAG_TURN_OFF_WIFI_ONLY) != null) {
            presenter.updateWifiOnly(false);
        } else if (manager.findFragmentByTag(TAG_SPACE_EXCEPTION) != null) {
            clearAddTorrentFlow();
        }
    }

    /**
     * The add-link dialog is wired up here, because an AlertDialog's buttons and content views
     * exist only once it is shown.
     */
    @Override
    public void onShow(AlertDialog dialog) {
        FragmentManager manager = getFragmentManager();
        if (dialog != null && manager != null) {
            if (manager.findFragmentByTag(TAG_ADD_LINK_DIALOG) != null) {
                initAddDialog(dialog);
            }
        }
    }

    /**
     * If the Wi-Fi dialog closes without a yes or no, Wi-Fi-only is turned on. The presenter's
     * first-open step then runs again.
     */
    @Override
    public void onClosed(String tag) {
        if (tag.equals(TAG_WIFI_DIALOG)) {
            Timber.i("Wifi dialog closed");
            if (!wifiChosen) presenter.updateWifiOnly(true);
            FragmentActivity activity = getActivity();
            if (activity != null) presenter.afterFirstOpenedWithDelay(activity);
        }
    }

    /**
     * In delete mode a click toggles selection, and deselecting the last item leaves delete mode.
     * Otherwise a finished torrent is opened and any other goes to its detail screen.
     */
    @Override
    public void onItemClicked(int pos, TorrentStateParcel item) {
        if (listConfig.isDeleteMode()) {
            getAdapter().toggleSelect(item.torrentId, pos);
            if (getAdapter().getSelectedCount() > 0) {
                changeSelectedTitle();
            } else presenter.toggleDeleteMode(false);
        } else {
            if (TorrentUtils.isFinished(item.stateCode, item.progress))
                tryToOpenTorrent(item);
            else showDetailTorrent(item.torrentId);
        }
    }

    /**
     * A long press outside delete mode enters it and selects the pressed row. Inside delete mode
     * it does nothing.
     */
    @Override
    public void onItemLongClicked(int pos, TorrentStateParcel item) {
        if (!listConfig.isDeleteMode()) {
            setDeleteMode();
            onItemClicked(pos, item);
        }
    }

    /**
     * A WifiOnlyException goes to handleError, which offers to turn Wi-Fi-only off.
     */
    @Override
    public void onPauseButtonClicked(int pos, TorrentStateParcel item) {
        if (bound && service != null) {
            try {
                service.pauseResumeTorrent(item.torrentId);
            } catch (WifiOnlyException e) {
                handleError(e);
            }
        }
    }

    @Override
    public void onInfoClicked(int pos, TorrentStateParcel item) {
        showDetailTorrent(item.torrentId);
    }

    /**
     * The flag is stored first. On exit the search UI is rebuilt from listConfig.isSearchMode(),
     * so delete mode entered during a search returns to the search bar; otherwise it returns to
     * the normal toolbar.
     */
    @Override
    public void toggleDeleteMode(boolean enabled) {
        listConfig.setDeleteMode(enabled);
        if (enabled) {
            toggleBottomTabs(false);
            btnMoreMenu.setVisibility(View.INVISIBLE);
            selectAll.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            searchField.setVisibility(View.INVISIBLE);
            toggleMenuBtn(false);
            btnSearch.setVisibility(View.INVISIBLE);
            btnMagnet.setVisibility(View.INVISIBLE);
            changeSelectedTitle();
        } else {
            toggleBottomTabs(true);
            selectAll.setVisibility(View.INVISIBLE);
            deleteText.setVisibility(View.INVISIBLE);
            toggleMenuBtn(true);
            toggleSearchMode(listConfig.isSearchMode());
            title.setText(R.string.app_name);
        }
    }

    /**
     * Entering search hides the toolbar buttons, shows the field with the keyboard and starts
     * listening for the IME search action. Leaving reverses each of these steps.
     */
    @Override
    public void toggleSearchMode(boolean enabled) {
        listConfig.setSearchMode(enabled);
        if (enabled) {
            toggleBottomTabs(false);
            listenSearchable();
            btnSearch.setVisibility(View.INVISIBLE);
            btnMoreMenu.setVisibility(View.INVISIBLE);
            btnMagnet.setVisibility(View.INVISIBLE);
            title.setVisibility(View.INVISIBLE);
            toggleMenuBtn(false);
            searchField.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(getActivity(), searchField);
        } else {
            toggleBottomTabs(true);
            KeyboardUtils.hideKeyboard(getActivity());
            btnSearch.setVisibility(View.VISIBLE);
            btnMoreMenu.setVisibility(View.VISIBLE);
            btnMagnet.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            toggleMenuBtn(true);
            searchField.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Swaps the drawer button for the back arrow. GONE lets the two share one spot.
     */
    private void toggleMenuBtn(boolean enabled) {
        if (enabled) {
            btnMenu.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        } else {
            btnMenu.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Child 0 of TabLayout is cast to its LinearLayout strip. A touch listener returning true
     * consumes the touch, so the tabs ignore taps while disabled. Returning false passes touches
     * on again. Pager swipes are not affected here.
     */
    private void toggleBottomTabs(boolean enabled) {
        LinearLayout layout = ((LinearLayout) tabs.getChildAt(0));
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setOnTouchListener((v, event) -> !enabled);
        }
    }

    /**
     * Only IME_ACTION_SEARCH is consumed and sent to the presenter; other actions return false and
     * keep their default handling.
     */
    private void listenSearchable() {
        searchField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.goToSearch(view.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void updateFab(boolean enabled) {
        if (enabled) showFab();
        else hideFab();
    }

    /**
     * Keeps inShowAnimation true while the show animation runs, so showFab does not restart it.
     */
    AnimatorListenerAdapter showListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            inShowAnimation = false;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            inShowAnimation = true;
        }
    };

    private boolean inShowAnimation;

    /**
     * A translation of 0 returns the FAB to its laid-out position.
     */
    public void showFab() {
        if (!inShowAnimation) {
            fabAddFiles.animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(showListener)
                    .start();
        }
    }

    /**
     * Keeps inHideAnimation true while the hide animation runs, so hideFab does not restart it.
     */
    AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            inHideAnimation = false;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            inHideAnimation = true;
        }
    };
    private boolean inHideAnimation;

    /**
     * Moves the FAB down by its height plus fabMargin; for example, a 168 px button with a 48 px
     * margin moves 216 px.
     */
    public void hideFab() {
        if (!inHideAnimation) {
            fabAddFiles.animate()
                    .translationY(fabAddFiles.getHeight() + fabMargin)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setListener(hideListener)
                    .start();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * getAdapter and the delete actions follow the shown page through currentFragment. Changing
     * pages always shows the FAB again.
     */
    @Override
    public void onPageSelected(int position) {
        currentFragment = fragments[position];
        presenter.toggleFab(true);
    }

    @Override
    public void updatePremium(boolean enabled) {
        // Premium users get the upgrade and ads views hidden.
        if (enabled) ButterknifeUtils.setVisibility(premiumViews, View.GONE);
        else ButterknifeUtils.setVisibility(premiumViews, View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches attachListener in onResume.
        container.detachListener();
    }

    /**
     * Dialogs are dismissed allowing state loss, since this can run after state is saved. The
     * service bound in onActivityCreated is unbound whether or not it is connected now.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeDialog(TAG_WIFI_DIALOG);
        closeDialog(TAG_ADD_LINK_DIALOG);
        closeDialog(TAG_DELETE_TORRENT_DIALOG);
        if (getActivity() != null) {
            getActivity().unbindService(connection);
        }
        // Set by hand, because unbindService does not call onServiceDisconnected.
        bound = false;
        // View bindings are released last; the dialog lookups above do not use them.
        unbinder.unbind();
    }

    /**
     * Casting assumes that any fragment under these tags is a DialogFragment.
     */
    private void closeDialog(String dialogTag) {
        FragmentManager manager = getFragmentManager();
        Fragment dialog = null;
        if (manager != null) dialog = manager.findFragmentByTag(dialogTag);
        if (dialog != null) ((DialogFragment) dialog).dismissAllowingStateLoss();
    }

    @OnClick(R.id.add_torrent_button)
    void onAddTorrentClicked() {
        List<String> extensions = new ArrayList<>();
        extensions.add("torrent");
        // mode 0: choose a file
        FileManagerDialog.startDialogWithConfig(this, new FileManagerConfig(null,
                getString(R.string.torrent_file_chooser_title), extensions,
                0), TORRENT_FILE_CHOOSE_REQUEST);
    }

    /**
     * The tag lookup keeps a second copy from opening. The commit allows state loss, so a click
     * after state is saved still shows the dialog.
     */
    @OnClick(R.id.btn_magnet)
    public void showAddLinkDialog() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        if (manager.findFragmentByTag(TAG_ADD_LINK_DIALOG) == null) {
            BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                    getString(R.string.dialog_add_link_title),
                    null,
                    R.layout.dialog_text_input,
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    null,
                    this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(dialog, TAG_ADD_LINK_DIALOG).commitAllowingStateLoss();
        }
    }

    /**
     * Nothing is shown once the fragment is detached. FileNotFoundException is tested before
     * IOException because it is a subclass and would otherwise get the general IO message. A
     * duplicate torrent gets a snackbar instead of a toast.
     */
    private void addTorrentError(Throwable e) {
        if (e == null || !isAdded()) return;
        if (e instanceof FileNotFoundException) {
            handleError(e, R.string.error_file_not_found_add_torrent);
        } else if (e instanceof IOException) {
            handleError(e, R.string.error_io_add_torrent);
        } else if (e instanceof FileAlreadyExistsException) {
            Snackbar.make(coordinatorLayout, R.string.torrent_exist, Snackbar.LENGTH_SHORT).show();
        } else {
            handleError(e, R.string.error_add_torrent);
        }
    }

    /**
     * Shown with DialogFragment.show under TAG_WIFI_DIALOG; the callbacks identify it by that tag.
     */
    private void showWifiTorrentDialog() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                getString(R.string.wifi_title),
                getString(R.string.wifi_message),
                R.layout.dialog_wifi_torrent,
                getString(R.string.yes),
                getString(R.string.no),
                null,
                this
        );
        dialog.show(manager, TAG_WIFI_DIALOG);
    }

    /**
     * The presenter switches the mode and calls toggleDeleteMode back; the snackbar tells the user
     * the mode is on.
     */
    private void setDeleteMode() {
        presenter.toggleDeleteMode(true);
        Snackbar.make(coordinatorLayout, R.string.snackbar_delete_mode_opened, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The message is plural only when more than one item is selected. show can throw
     * IllegalStateException after state is saved; then the error is logged and no dialog appears.
     */
    private void showDeleteDialog() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        if (manager.findFragmentByTag(TAG_DELETE_TORRENT_DIALOG) == null) {
            ArrayList<Integer> posArrayList = getAdapter().getSelectedItems();
            BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                    getString(R.string.deleting),
                    getString(posArrayList.size() > 1 ? R.string.delete_selected_torrents : R.string.delete_selected_torrent),
                    R.layout.dialog_delete_torrent,
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    null,
                    this);
            try {
                dialog.show(manager, TAG_DELETE_TORRENT_DIALOG);
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
                Timber.e(e);
            }
        }
    }

    /**
     * Relies on currentFragment, which initializePages sets.
     */
    private TorrentsAdapter getAdapter() {
        return currentFragment.getAdapter();
    }

    /**
     * The Handler uses the calling thread's looper. The check repeats every 30 ms while the
     * fragment is added; once visible, the listener runs 100 ms later.
     */
    private void waitVisibleFor(OnVisibleListener listener) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment is neither visible nor added, polling stops and the listener
                // never runs. For example, if it becomes visible at the second 30 ms check, the
                // listener runs about 160 ms after the call.
                if (isVisible()) {
                    handler.postDelayed(() -> listener.onVisible(), 100);
                } else if (isAdded()) handler.postDelayed(this, 30);
            }
        }, 30);
    }

    private void initAddDialog(AlertDialog dialog) {
        // Not cancelable, so only the buttons close the dialog. Typing clears the empty-link
        // error.
        dialog.setCancelable(false);
        TextInputEditText editText
                = dialog.findViewById(R.id.text_input_dialog);
        TextInputLayout editLayout
                = dialog.findViewById(R.id.layout_text_input_dialog);

        if (editText != null && editLayout != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editLayout.setErrorEnabled(false);
                    editLayout.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // The positive button gets its own listener, so an empty link keeps the dialog open with
        // an error instead of closing it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (editText != null && editLayout != null) {
                String link = editText.getText().toString();
                if (checkEditTextField(link, editLayout)) {
                    // The dialog is dismissed inside the permission callback, after the decode has
                    // started.
                    PermissionsUtils.askPermissions(getActivity(), () -> {
                        String clearedLink = link;
                        // Input that does not start with "magnet" is treated as a bare hash and
                        // turned into a magnet link, or else normalised as a URL. A null result
                        // skips decoding, but the dialog still closes.
                        if (!link.startsWith("magnet")) {
                            if (Utils.isHash(link)) clearedLink = Utils.normalizeMagnetHash(link);
                            else clearedLink = Utils.normalizeURL(link);
                        }
                        if (clearedLink != null)
                            decodeTorrent(Uri.parse(clearedLink));
                        dialog.dismiss();
                    });
                }
            }
        });

        // A clipboard value that looks like a magnet link, an HTTP(S) URL or a hash is pre-filled.
        String text = Utils.getClipboard(activity.getApplicationContext());
        if (text != null) {
            if (text.startsWith("magnet") || text.startsWith("http") ||
                    text.startsWith("https") || Utils.isHash(text)) {
                if (editText != null) editText.setText(text);
            }
        }
    }

    /**
     * The target folder defaults to the configured download path. Without an activity the add is
     * abandoned.
     */
    private void decodeSecureMethodTorrent(Uri uri) {
        if (uri != null) setUri(uri);
        Activity activity = getActivity();
        if (activity == null) {
            clearAddTorrentFlow();
            return;
        }
        downloadDir = TorrentUtils.getTorrentDownloadPath(activity.getApplicationContext());
        startProcess();
    }

    /**
     * inProcess is set before validation, so even a rejected URI blocks intent handling until
     * handlingException clears the flow.
     */
    private void startProcess() {
        inProcess = true;
        if (uri != null && uri.getScheme() != null) {
            initDecode();
        } else handlingException(new IllegalArgumentException("Can't decode link/path"));
    }

    private void initDecode() {
        // Each scheme picks the decodeState that onPostExecute and buildTorrent later check. An
        // unknown scheme reports an error and starts no task. The analytics method is set only
        // when it is not already EXTERNAL.
        switch (uri.getScheme()) {
            case "http":
            case "https": {
                decodeState.set(AddTorrentState.FETCHING_HTTP);
                break;
            }
            case "file":
            case "content": {
                if(method == null || !method.equals(AnalyticsConstants.EXTERNAL)) setMethod(AnalyticsConstants.FILE);
                decodeState.set(AddTorrentState.DECODE_TORRENT_FILE);
                break;
            }
            case "magnet": {
                if(method == null || !method.equals(AnalyticsConstants.EXTERNAL)) setMethod(AnalyticsConstants.MAGNET);
                fromMagnet = true;
                decodeState.set(AddTorrentState.FETCHING_MAGNET);
                break;
            }
            default: {
                handlingException(new IllegalArgumentException("Unknown link/path type: " + uri.getScheme()));
                return;
            }
        }
        // THREAD_POOL_EXECUTOR lets the decode run without waiting behind other AsyncTasks on the
        // default serial executor.
        TorrentDecodeTask task = new TorrentDecodeTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
    }


    /**
     * Every file is selected, so selectedFileSize gives the full torrent size for the free-space
     * check in buildTorrent.
     */
    private void initializeFiles() {
        if (info == null || info.fileList == null) return;
        fileTree = BencodeFileTreeUtils.buildFileTree(info.fileList);
        fileTree.select(true);
    }

    /**
     * Any exception is returned instead of thrown, so onPostExecute handles it on the main thread.
     * pathToTempTorrent and info are written on the worker thread and read afterwards in
     * onPostExecute.
     */
    private class TorrentDecodeTask extends AsyncTask<Uri, Void, Exception> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Exception doInBackground(Uri... params) {
            Uri uri = params[0];
            try {
                Context context = getActivity().getApplicationContext();
                switch (uri.getScheme()) {
                    case "file": {
                        // A file URI is used in place, with no copy.
                        pathToTempTorrent = uri.getPath();
                        break;
                    }
                    case "content": {
                        // A content URI is copied into a new temp .torrent file, because metadata
                        // is parsed from a file path.
                        File file = FileIOUtils.makeTempFile(context, ".torrent");
                        FileIOUtils.copyContentURIToFile(context, uri, file);
                        if (file.exists()) {
                            pathToTempTorrent = file.getAbsolutePath();
                        } else return new IllegalArgumentException(UNKNOWN_PATH);
                        break;
                    }
                    case "magnet": {
                        // A magnet link gives only its info hash. The hash fills both constructor
                        // arguments, so torrentName later equals the hash.
                        String hash = getSha(uri.toString());
                        if (hash != null) info = new TorrentMetaInfo(hash, hash);
                        break;
                    }
                    case "http":
                    case "https": {
                        File f = FileIOUtils.makeTempFile(context, ".torrent");
                        byte[] data = Utils.fetchHttpUrl(context, uri.toString());
                        FileUtils.writeByteArrayToFile(f, data);
                        if (f.exists()) {
                            pathToTempTorrent = f.getAbsolutePath();
                        } else return new IllegalArgumentException(UNKNOWN_PATH);
                        break;
                    }
                }
                // Only file, content and HTTP(S) leave a path to parse. A magnet keeps the
                // hash-only info.
                if (pathToTempTorrent != null) info = new TorrentMetaInfo(pathToTempTorrent);
            } catch (Exception e) {
                return e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception e) {
            handlingException(e);
            switch (decodeState.get()) {
                case FETCHING_HTTP: {
                    decodeState.set(AddTorrentState.FETCHING_HTTP_COMPLETED);
                    break;
                }
                case DECODE_TORRENT_FILE: {
                    decodeState.set(AddTorrentState.DECODE_TORRENT_COMPLETED);
                    break;
                }
            }
            if (e != null) return;
            updateInfo();
            // A magnet has no file list yet, so fileTree stays null and buildTorrent skips the
            // free-space check.
            if (decodeState.get() != AddTorrentState.FETCHING_MAGNET) initializeFiles();
            buildTorrent();
        }
    }

    /**
     * Resets every field of the add flow, method included. Callers that set a method must do so
     * after calling this.
     */
    private void clearAddTorrentFlow() {
        uri = null;
        info = null;
        fromMagnet = false;
        pathToTempTorrent = null;
        setMethod(null);
        decodeState = new AtomicReference<>(AddTorrentState.UNKNOWN);
        downloadDir = null;
        torrentName = null;
        fileTree = null;
        inProcess = false;
    }

    private void updateInfo() {
        if (info == null) return;
        torrentName = info.torrentName;
    }

    /**
     * Every error is logged. Then each known type gets its own tagged dialog, whose buttons are
     * handled in onPositiveClicked and onNegativeClicked. The free-space dialog offers "change
     * path" as its negative button, and the Wi-Fi-only dialog offers to resume without Wi-Fi. A
     * missing fragment manager skips the dialog.
     */
    private void handleError(Exception e) {
        Crashlytics.logException(e);
        Timber.e(e);
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        if (e instanceof DecodeException) {
            BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.error_decode_torrent),
                    0,
                    getString(R.string.ok), null, null, this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(dialog, TAG_DECODE_EXCEPT_DIALOG).commitAllowingStateLoss();
        } else if (e instanceof FetchLinkException) {
            BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.error_fetch_link),
                    0,
                    getString(R.string.ok), null, null, this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(dialog, TAG_FETCH_EXCEPT_DIALOG).commitAllowingStateLoss();
        } else if (e instanceof IllegalArgumentException) {
            BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.error_invalid_link_or_path),
                    0,
                    getString(R.string.ok), null, null, this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(dialog, TAG_ILLEGAL_ARGUMENT).commitAllowingStateLoss();
        } else if (e instanceof FreeSpaceException) {
            String message = getString(R.string.error_free_space);
            FreeSpaceException free = (FreeSpaceException) e;
            // With size info, two lines are added: free.totalSize under the free-space label and
            // free.torrentSize under the size label, both made readable by formatShortFileSize.
            if (free.hasInfo) {
                Context context = getContext();
                String torrentSize = Formatter.formatShortFileSize(context, free.torrentSize);
                String freeSpace = Formatter.formatShortFileSize(context, free.totalSize);
                String error = getString(R.string.free_space_error);
                String size = getString(R.string.torrent_size_error);
                message += "\n" + error + " " + freeSpace + "\n" + size + " " + torrentSize;
            }
            BaseAlertDialog alertDialog = BaseAlertDialog.newInstance(
                    getString(R.string.error),
                    message,
                    0,
                    getString(R.string.ok), getString(R.string.change_path),
                    null, this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(alertDialog, TAG_SPACE_EXCEPTION).commitAllowingStateLoss();
        } else if (e instanceof WifiOnlyException) {
            BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.resume_without_wifi),
                    0,
                    getString(R.string.yes),
                    getString(R.string.no),
                    null, this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(dialog, TAG_TURN_OFF_WIFI_ONLY).commitAllowingStateLoss();
        } else {
            // Any other exception only gets a toast.
            showMessage(R.string.error_io_torrent);
        }
    }

    /**
     * libtorrent parses the magnet URI. A nonzero error code becomes an IllegalArgumentException,
     * which doInBackground returns, so the user sees the invalid-link dialog. The info hash comes
     * back as hex text.
     */
    private String getSha(String url) {
        if (url == null) throw new IllegalArgumentException("Magnet link is null");
        add_torrent_params params;
        error_code errorCode = new error_code();

        params = add_torrent_params.parse_magnet_uri(url, errorCode);
        if (errorCode.value() != 0) throw new IllegalArgumentException(errorCode.message());

        params.set_disabled_storage();
        return params.getInfo_hash().to_hex();
    }

    /**
     * If reading the count throws, the title shows the label without a number.
     */
    private void changeSelectedTitle() {
        String text;
        try {
            text = getString(R.string.selected) + " " + getAdapter().getSelectedCount();
        } catch (Exception e) {
            text = getString(R.string.selected) + " ";
        }
        title.setText(text);
    }

    /**
     * Only emptiness is checked here; whether the link is valid is settled later by decoding it.
     */
    private boolean checkEditTextField(String field, TextInputLayout layout) {
        if (field == null || layout == null) return false;
        if (TextUtils.isEmpty(field)) {
            layout.setErrorEnabled(true);
            layout.setError(getString(R.string.error_empty_link));
            layout.requestFocus();
            return false;
        }
        layout.setErrorEnabled(false);
        layout.setError(null);
        return true;
    }


    /**
     * The decode runs inside the callback passed to PermissionsUtils.askPermissions.
     */
    private void decodeTorrent(Uri uri) {
        PermissionsUtils.askPermissions(getActivity(), () -> decodeSecureMethodTorrent(uri));
    }

    /**
     * Label sent to analytics when the torrent is added; null means nothing is tracked.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    private void trackAddedTorrent() {
        if (method != null) analytics.addedTorrent(method);
    }

    /**
     * An empty name abandons the add silently. So does an empty file list, unless the source is a
     * magnet, whose files are not yet known.
     */
    private void buildTorrent() {
        if (TextUtils.isEmpty(torrentName) || (info.fileList.size() == 0
                && decodeState.get() != AddTorrentState.FETCHING_MAGNET)) {
            clearAddTorrentFlow();
            return;
        }

        // One NORMAL priority per file; for example, three files give [NORMAL, NORMAL, NORMAL],
        // and a magnet gives an empty list.
        ArrayList<Priority> priorities = new ArrayList<>(Collections.nCopies(
                info.fileList.size(), Priority.NORMAL));
        if (priorities.size() == 0 && decodeState.get() != AddTorrentState.FETCHING_MAGNET) {
            handlingException(new IOException());
            return;
        }

        // Only torrents with a file tree are size-checked. For example, a 2 GB torrent against 1
        // GB free raises FreeSpaceException. The flow is kept, so choosing another folder reruns
        // this method.
        if (fileTree != null) {
            long freeSpace = FileIOUtils.getFreeSpace(downloadDir);
            long torrentSize = fileTree.selectedFileSize();
            if (freeSpace < torrentSize) {
                handlingException(new FreeSpaceException("Not enough free space in "
                        + downloadDir + " : " + freeSpace + " free, but torrent size is " + torrentSize,
                        torrentSize, freeSpace));
                return;
            }
        }

        Torrent torrent = new Torrent(info.sha1Hash, torrentName, priorities,
                downloadDir, System.currentTimeMillis());
        torrent.setSequentialDownload(false);
        torrent.setPaused(false);
        String path;
        // A magnet with no temp file stores the magnet URI as its file path and is marked as still
        // downloading metadata.
        if (pathToTempTorrent == null && fromMagnet) path = uri.toString();
        else path = pathToTempTorrent;
        torrent.setTorrentFilePath(path);
        torrent.setDownloadingMetadata(fromMagnet);
        trackAddedTorrent();
        pushTorrent(torrent);
        showMessage(R.string.torrent_created);
        // Cleared only after the torrent has been handed on, because the fields above feed it.
        clearAddTorrentFlow();
    }

    /**
     * The presenter is told a torrent was added even when it was only queued or when the service
     * add threw.
     */
    private void pushTorrent(Torrent torrent) {
        if (torrent != null) {
            if (bound && service != null) {
                try {
                    service.addTorrent(torrent, false);
                } catch (Throwable e) {
                    Timber.e(e);
                    addTorrentError(e);
                }
            } else addTorrentsQueue.add(torrent);
            presenter.torrentAdded(getActivity());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the handled intent so onActivityCreated can compare against it after recreation.
        outState.putParcelable(TAG_PREV_IMPL_INTENT, prevImplIntent);
        super.onSaveInstanceState(outState);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onStop() {
        super.onStop();
        clearLoadingDialog();
    }

    /**
     * Builds meta info from the engine task: from its TorrentInfo, or from the name and hash when
     * there is none. The target is downloadPath + "/" + torrentName; for example, "dl" and "Album"
     * give "dl/Album". A plain file is opened directly. A directory opens the file browser at that
     * folder, and the picked file returns as OPEN_FILE_CHOOSE_REQUEST. A DecodeException shows a
     * toast and opens nothing.
     */
    public void tryToOpenTorrent(TorrentStateParcel parcel) {
        FragmentActivity activity = getActivity();
        TorrentEngine engine = TorrentEngine.getInstance();
        TorrentDownload task = engine.getTask(parcel.torrentId);
        if (task == null || activity == null) return;
        TorrentInfo torrentInfo = task.getTorrentInfo();
        TorrentMetaInfo torrentInfo1 = null;
        try {
            if (torrentInfo != null) torrentInfo1 = new TorrentMetaInfo(torrentInfo);
            else torrentInfo1 = new TorrentMetaInfo(
                    task.getTorrent().getName(), task.getInfoHash());

        } catch (DecodeException e) {
            String error = getString(R.string.decode_error);
            Timber.e(e, error);
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }

        if (torrentInfo1 != null) {
            String path = task.getTorrent().getDownloadPath() + "/" + torrentInfo1.torrentName;
            File file = new File(path);
            if (!file.isDirectory()) {
                FileStorageUtils.openFile(file, activity, true, true);
            } else {
                List<String> extensions = new ArrayList<>();
                FileManagerDialog.startDialogWithConfig(this, new FileManagerConfig(
                                file.getPath(),
                                activity.getString(R.string.file_chooser_title),
                                extensions,
                                0),
                        OPEN_FILE_CHOOSE_REQUEST);
            }
        }
    }

    /**
     * Callback that waitVisibleFor runs once the fragment is visible.
     */
    interface OnVisibleListener {
        void onVisible();
    }
}
