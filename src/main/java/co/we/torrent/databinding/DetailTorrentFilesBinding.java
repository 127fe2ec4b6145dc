/*
 * Shows a torrent's file list, or a progress bar in its place, depending on whether the view
 * model's TorrentDetailsInfo has metadata with files. The info object is observed as local field
 * 0. Its change callbacks, setViewModel and invalidateAll set bits in a dirty mask, and
 * executeBindings takes and clears the mask under a lock before recomputing both visibilities. The
 * list's bottom padding is set only on a full invalidation.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.we.torrent.R;
import co.we.torrent.base.core.model.data.metainfo.TorrentMetaInfo;
import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;
import co.we.torrent.base.ui.detailtorrent.TorrentDetailsInfo;

public class DetailTorrentFilesBinding extends DetailTorrentFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the files-size text at slot 3 is found by id; slots 0 to 2 of the four-slot
        // bindings array are the root, progress bar and list, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.files_size, 3);
    }

    /**
     * Starts with all bits set so the first pass runs every branch. Bits: 0x1 info reported all
     * fields changed, 0x2 view model set, 0x4 info field 17 changed, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRootLayout;

    public DetailTorrentFilesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DetailTorrentFilesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (ContentLoadingProgressBar) bindings[1]
        );
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough, since the visibility mask 0xf includes it and it is the only
            // bit that sets the padding.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        if (35 == variableId) {
            setViewModel((DetailTorrentViewModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailTorrentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInfo((TorrentDetailsInfo) object, fieldId);
        }
        return false;
    }

    /**
     * A change on field 0 or 17 of the info re-runs the whole visibility computation, since both
     * bits fall inside 0xf; other ids return false and no rebind is requested.
     */
    private boolean onChangeViewModelInfo(TorrentDetailsInfo ViewModelInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int viewModelInfoFilesCount = 0;
        TorrentDetailsInfo viewModelInfo = null;
        boolean noFiles = false;
        int recyclerViewVFiles = 0;
        DetailTorrentViewModel viewModel = this.viewModel;

        int progressBarVAndRVFiles = 0;
        // Re-reading viewModel.info and re-registering it keeps the observer on the current info
        // object; a null view model, info or metadata counts as zero files.
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelInfo = viewModel != null
                    ? viewModel.info
                    : null;

            updateRegistration(0, viewModelInfo);

            TorrentMetaInfo viewModelInfoMetaInfo = viewModelInfo != null
                    ? viewModelInfo.getMetaInfo()
                    : null;

            viewModelInfoFilesCount = viewModelInfoMetaInfo != null
                    ? viewModelInfoMetaInfo.fileCount
                    : 0;

            // For example, fileCount 0 or no metadata yet hides the list and shows the progress
            // bar, while fileCount 3 shows the list and hides the bar.
            noFiles = viewModelInfoFilesCount == 0;

            if ((dirtyFlags & 0xfL) != 0) {
                if (noFiles) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            recyclerViewVFiles = noFiles ? View.GONE : View.VISIBLE;
            progressBarVAndRVFiles = noFiles ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVFiles);
            this.progressBar.setVisibility(progressBarVAndRVFiles);
        }
        // Bottom padding of fab_size plus fab_margin, both read from resources in pixels, is
        // applied only on a full invalidation, so normally once after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setPaddingBottom(recyclerView
                    , recyclerView.getResources().getDimension(R.dimen.fab_size) +
                            recyclerView.getResources().getDimension(R.dimen.fab_margin)
            );
        }
    }
}
