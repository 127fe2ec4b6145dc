/*
 * Shows one page of torrents in a RecyclerView; the page is chosen by the "list_type" argument,
 * which selects both the adapter's display filter and the presenter. On activity creation the
 * fragment binds TorrentTaskService. Once it is connected, the service callbacks write torrent
 * states into a map keyed by torrentId under callbackSync and post full reloads, single-row
 * updates or removals to the adapter on the UI thread. Scrolling down hides the floating button
 * through the presenter, and any other scroll shows it. Selected torrents and scroll position go
 * into the saved state and are reapplied on recreation and resume.
 */
package co.we.torrent.presentation.main.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.we.torrent.AndroidApplication;
import co.we.torrent.R;
import co.we.torrent.data.core.TorrentServiceCallback;
import co.we.torrent.data.core.sorting.TorrentSortingComparator;
import co.we.torrent.data.core.stateparcel.TorrentStateParcel;
import co.we.torrent.data.services.TorrentTaskService;
import co.we.torrent.other.Utils;
import co.we.torrent.presentation.base.BaseFragment;
import co.we.torrent.presentation.custom_views.EmptyRecyclerView;
import co.we.torrent.presentation.custom_views.RecyclerViewDividerDecoration;
import co.we.torrent.presentation.main.presenter.TorrentsPresenter;
import co.we.torrent.presentation.main.view.TorrentsView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

public class TorrentsFragment extends BaseFragment implements TorrentsView {

    /**
     * Argument key for the page index: newInstance writes it, and initializeCurrentType reads it
     * with -1 as the default.
     */
    public static final String TYPE = "list_type";
    private static final String TAG_SELECTED_TORRENTS = "selected_torrents";
    private static final String TAG_SELECTABLE_ADAPTER = "selectable_adapter";
    private static final String TAG_TORRENTS_LIST_STATE = "torrents_list_state";

    @InjectPresenter
    TorrentsPresenter presenter;

    private AppCompatActivity activity;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private TorrentsAdapter adapter;

    @Inject
    ListListenerContainer container;

    @BindView(R.id.list) EmptyRecyclerView torrentsList;
    @BindView(R.id.empty_view_torrent_list) View emptyView;

    /**
     * A positive dy hides the button; zero or negative shows it, so a scroll event with dy 0 also
     * shows it.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                presenter.toggleFab(false);
            } else {
                presenter.toggleFab(true);
            }
        }
    };

    /**
     * adapterSync is held while adapter work is posted to the UI thread; callbackSync guards
     * torrentStates between the service callbacks and the UI-thread rebuild in reloadAdapter.
     */
    private ReentrantLock adapterSync;
    private ReentrantLock callbackSync;

    /**
     * Latest state per torrentId: a snapshot replaces it whole, and the single-torrent callbacks
     * patch it.
     */
    private Map<String, TorrentStateParcel> torrentStates = new HashMap<>();
    private int currentType = -1;

    /**
     * Scroll position of the layout manager, kept so that onResume can reapply it.
     */
    private Parcelable torrentsListState;

    private TorrentTaskService service;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast only works for the service's in-process LocalBinder.
            TorrentTaskService.LocalBinder binder = (TorrentTaskService.LocalBinder) iBinder;
            service = binder.getService();
            // Registration happens only here, so no callbacks arrive before the connection exists.
            service.addListener(serviceCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            service.removeListener(serviceCallback);
        }
    };

    TorrentServiceCallback serviceCallback = new TorrentServiceCallback() {
        @Override
        public void onTorrentsStateChanged(Bundle snapshot) {
            // A null snapshot is ignored, which leaves the map and the list as they were.
            if (snapshot == null) return;
            callbackSync.lock();
            try {
                // Clearing first drops torrents absent from the snapshot; for example, a map
                // holding A and B plus a snapshot of B and C ends as B and C.
                torrentStates.clear();
                Set<String> keys = snapshot.keySet();
                for (String key : keys) {
                    TorrentStateParcel state = snapshot.getParcelable(key);
                    // Keys whose parcelable is null are skipped rather than stored.
                    if (state != null) {
                        torrentStates.put(state.torrentId, state);
                    }
                }
                // The posted rebuild locks callbackSync again on the UI thread, so it cannot read
                // the map until this callback releases the lock.
                reloadAdapter();
            } finally {
                callbackSync.unlock();
            }
        }

        @Override
        public void onTorrentStateChanged(TorrentStateParcel changes) {
            callbackSync.lock();
            try {
                if (changes != null) {
                    torrentStates.put(changes.torrentId, changes);
                    // Only the changed row is refreshed, not the whole list.
                    reloadAdapterItem(changes);
                }
            } finally {
                callbackSync.unlock();
            }
        }

        @Override
        public void onTorrentAdded(TorrentStateParcel changes) {
            callbackSync.lock();
            try {
                if (changes != null) {
                    torrentStates.put(changes.torrentId, changes);
                    // An addition rebuilds the whole list instead of inserting a single row.
                    reloadAdapter();
                }
            } finally {
                callbackSync.unlock();
            }

        }

        @Override
        public void onTorrentRemoved(TorrentStateParcel changes) {
            callbackSync.lock();
            try {
                torrentStates.remove(changes.torrentId);
                deleteAdapterItem(changes);
            } finally {
                callbackSync.unlock();
            }
        }
    };

    /**
     * Posts the removal to the UI thread; the lock covers only the posting, not the adapter call
     * that runs later.
     */
    private void deleteAdapterItem(final TorrentStateParcel changes) {
        adapterSync.lock();
        try {
            activity.runOnUiThread(() -> adapter.deleteItem(changes));
        } finally {
            adapterSync.unlock();
        }
    }

    /**
     * The filter depends on currentType, so initializeCurrentType must run first; the sort order
     * comes from the stored torrent sorting setting, and the selected torrent IDs are restored
     * from the saved state.
     */
    private void initializeAdapter(Bundle savedState) {
        TorrentsAdapter.DisplayFilter filter =
                TorrentsAdapter.DisplayFilter.create(currentType);
        TorrentSortingComparator comparator =
                new TorrentSortingComparator(Utils.getTorrentSorting(activity.getApplicationContext()));
        adapter = new TorrentsAdapter(activity, filter, container, comparator);
        torrentsList.setAdapter(adapter);
        if(savedState != null) {
            adapter.setSelectedList(savedState.getStringArrayList(TAG_SELECTED_TORRENTS));
        }
    }

    private void initializeCurrentType() {
        currentType = getArguments().getInt(TYPE, -1);
    }

    private void initializeList() {
        layoutManager = new LinearLayoutManager(activity);
        torrentsList.setLayoutManager(layoutManager);

        DefaultItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };

        int[] attrs = new int[] { R.attr.divider };

        TypedValue typedValue = new TypedValue();
        TypedArray
                styledAttributes = activity.obtainStyledAttributes(typedValue.data, attrs);
        torrentsList.setItemAnimator(animator);
        // The theme's divider drawable becomes the list's separator; the styled array is recycled
        // only after getDrawable has read it.
        torrentsList.addItemDecoration(new RecyclerViewDividerDecoration(styledAttributes.getDrawable(0)));
        torrentsList.setEmptyView(emptyView);
        torrentsList.addOnScrollListener(scrollListener);
        styledAttributes.recycle();
    }

    private void initializeLocks() {
        callbackSync = new ReentrantLock();
        adapterSync = new ReentrantLock();
    }

    private void initializeService() {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, TorrentTaskService.class);
        // BIND_AUTO_CREATE starts the service if needed; onDestroyView releases this binding.
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * pageIndex is stored under TYPE and later picks both the display filter and the presenter.
     */
    public static TorrentsFragment newInstance(int pageIndex) {
        TorrentsFragment fragment = new TorrentsFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same pattern as deleteAdapterItem: the lock covers the posting, and the update runs on the
     * UI thread.
     */
    private void reloadAdapterItem(final TorrentStateParcel state) {
        adapterSync.lock();
        try {
            activity.runOnUiThread(() -> adapter.updateItem(state));
        } finally {
            adapterSync.unlock();
        }
    }

    public TorrentsAdapter getAdapter() {
        return (TorrentsAdapter) torrentsList.getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // An activity reference that is already set is kept.
        if (activity == null) activity = (AppCompatActivity) getActivity();
        // Injection fills container, which initializeAdapter hands to the adapter, so it has to
        // come first.
        AndroidApplication.mainComponent().inject(this);
        // The locks are created before the service is bound, because the callbacks that arrive
        // after connection use them.
        initializeLocks();
        initializeService();
        initializeList();
        // currentType must be read before initializeAdapter builds its filter from it.
        initializeCurrentType();
        initializeAdapter(savedState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fmt_torrents, container, false);
        // Fills torrentsList and emptyView; the unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before unbinding. The service was bound in onActivityCreated,
        // so the binding is released whether or not it is connected now.
        super.onDestroyView();
        if (service != null) {
            service.removeListener(serviceCallback);
        }
        if (getActivity() != null) {
            getActivity().unbindService(connection);
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is set only by onViewStateRestored with saved state or by onSaveInstanceState,
        // so on a first start nothing is restored.
        if (torrentsListState != null) {
            layoutManager.onRestoreInstanceState(torrentsListState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putIntegerArrayList(TAG_SELECTABLE_ADAPTER, adapter.getSelectedItems());
        outState.putStringArrayList(TAG_SELECTED_TORRENTS, adapter.getSelectedList());
        // Keeping the state in the field also lets a fragment that resumes without being recreated
        // return to the same position.
        torrentsListState = layoutManager.onSaveInstanceState();
        outState.putParcelable(TAG_TORRENTS_LIST_STATE, torrentsListState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        super.onViewStateRestored(savedState);
        if (savedState != null) {
            torrentsListState = savedState.getParcelable(TAG_TORRENTS_LIST_STATE);
        }
    }

    @ProvidePresenter
    public TorrentsPresenter providePresenter() {
        // The presenter can be requested before onActivityCreated, so the type is read here too
        // and used as the key into the component's presenters.
        initializeCurrentType();
        return AndroidApplication.mainComponent().presenters().get(currentType);
    }

    /**
     * Clears the adapter and re-adds every known state, all on the UI thread. The method's monitor
     * covers only the posting of this work.
     */
    final synchronized void reloadAdapter() {
        activity.runOnUiThread(() -> {
            adapter.clearAll();
            // With no states, nothing is added, so the explicit notify still refreshes the list
            // and lets the empty view show after clearAll(). The map is read under the lock the
            // service callbacks write it under.
            callbackSync.lock();
            try {
                if (torrentStates != null && torrentStates.size() != 0) {
                    adapter.addItems(torrentStates.values());
                } else {
                    adapter.notifyDataSetChanged();
                }
            } finally {
                callbackSync.unlock();
            }
        });
    }

    @Override
    public void toggleDeleteMode(boolean isSet) {
        // Leaving delete mode clears the selection; entering it changes nothing here.
        if (!isSet) adapter.clearSelectedList();
    }
}
