/*
 * Binds a torrent detail screen to a DetailTorrentViewModel. Views found by mapBindings are handed
 * to DetailTorrentBindingBase, and the model's mutableParams and info objects are observed in
 * slots 0 and 1. A new model or an observed property change sets a bit in mDirtyFlags (see the
 * flag mapping at the end); executeBindings later takes and clears those bits, re-reads only the
 * values whose masks match, and pushes them into text, date, size and visibility setters. The
 * sequential-download checkbox works both ways: its state is pushed from mutableParams and written
 * back by sequentialDownloadListener. Every method that touches mDirtyFlags does so under the
 * instance lock.
 */
package co.we.torrent.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import co.we.torrent.base.core.model.data.Priority;
import co.we.torrent.base.core.model.data.TorrentInfo;
import co.we.torrent.base.core.model.data.entity.Torrent;
import co.we.torrent.base.core.model.data.metainfo.TorrentMetaInfo;
import co.we.torrent.base.core.utils.BindingAdapterUtils;
import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;
import co.we.torrent.base.ui.detailtorrent.TorrentDetailsInfo;
import co.we.torrent.base.ui.detailtorrent.TorrentDetailsMutableParams;

/**
 * Concrete binding; the base class declares the view fields and mViewModel that this class fills
 * and reads.
 */
@SuppressWarnings("unchecked")
public class DetailTorrentBinding extends DetailTorrentBindingBase  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expressions to slots 15 through 21 of the
     * bindings array, after slots 0 to 14, which hold the root and the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.we.torrent.R.id.edit_name_button, 15);
        sViewsWithIds.put(co.we.torrent.R.id.folder_chooser_button, 16);
        sViewsWithIds.put(co.we.torrent.R.id.tags_list, 17);
        sViewsWithIds.put(co.we.torrent.R.id.layout_torrent_size_and_count, 18);
        sViewsWithIds.put(co.we.torrent.R.id.layout_torrent_added, 19);
        sViewsWithIds.put(co.we.torrent.R.id.header_comment, 20);
        sViewsWithIds.put(co.we.torrent.R.id.header_torrent_created_in_program, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    /**
     * The array size 22 covers slots 0 through 21, so every index read in the private constructor
     * is in range.
     */
    public DetailTorrentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DetailTorrentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching slots 0 and 1 used by
        // updateRegistration and onFieldChange; each cast gives an array slot the view type the
        // base constructor expects.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (co.we.torrent.base.ui.tag.TorrentTagsList) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags by which mapBindings located these bound views, so the views no longer
        // carry them.
        this.commentText.setTag(null);
        this.creationDateText.setTag(null);
        this.addedDateText.setTag(null);
        this.fileCountText.setTag(null);
        this.freeSpaceText.setTag(null);
        this.hashText.setTag(null);
        this.creationDateLayout.setTag(null);
        this.commentLayout.setTag(null);
        this.createdByLayout.setTag(null);
        // Slot 0 holds the root NestedScrollView, which is kept privately here rather than passed
        // to the base class.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameText.setTag(null);
        this.dirNameText.setTag(null);
        this.transferSequentialCheckbox.setTag(null);
        this.sizeText.setTag(null);
        this.createdByText.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass sets all views; this also replaces the all-ones
        // initial value of mDirtyFlags with 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the invalidate-all bit, and every update mask in executeBindings
                // includes it, so one pass refreshes every view and also runs the one-time padding
                // and listener setup.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * True while any bit is set: from construction until executeBindings clears the flags, and
     * again after any recorded change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel ViewModel) {
        // The new model replaces the old one without touching the observed slots; the next
        // executeBindings re-registers slots 0 and 1 against the new model's objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask except the invalidate-only one, so every model-derived view
            // is recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed slot to its handler, with 0 for mutableParams and 1 for
     * info; any other slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMutableParams((co.we.torrent.base.ui.detailtorrent.TorrentDetailsMutableParams) object, fieldId);
            case 1 :
                return onChangeInfo((co.we.torrent.base.ui.detailtorrent.TorrentDetailsInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Records a bit and returns true only for a whole-object change or for the name or
     * sequentialDownload property; any other property id is ignored.
     */
    private boolean onChangeMutableParams(co.we.torrent.base.ui.detailtorrent.TorrentDetailsMutableParams MutableParams, int fieldId) {
        if (fieldId == co.we.torrent.BR._all) {
            synchronized(this) {
                    // A whole-object change sets 0x1, which lies in both the name mask 0x40d and
                    // the checkbox mask 0x415, so both views refresh.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // name
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // sequentialDownload
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for info: each recognised property sets its own bit, so a storageFreeSpace
     * change, for example, sets 0x80 and only the free-space text (mask 0x486) is redrawn.
     */
    private boolean onChangeInfo(co.we.torrent.base.ui.detailtorrent.TorrentDetailsInfo Info, int fieldId) {
        if (fieldId == co.we.torrent.BR._all) {
            synchronized(this) {
                    // A whole-object change sets 0x2, which every info mask (0x426, 0x446, 0x486,
                    // 0x506, 0x606) includes, so all info-backed views refresh.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // dirName
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // torrentInfo
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // storageFreeSpace
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // torrent
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // metaInfo
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being set marks the flags again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or a nested object is null:
        // null strings and zero numbers, passed to the setters unchanged.
        java.lang.String viewModelInfoTorrentId = null;
        java.lang.String viewModelInfoDirName = null;
        co.we.torrent.base.ui.detailtorrent.TorrentDetailsMutableParams viewModelMutableParams = null;
        boolean viewModelMutableParamsSequentialDownload = false;
        long viewModelInfoMetaInfoCreationDate = 0;
        long viewModelInfoStorageFreeSpace = 0;
        long viewModelInfoTorrentDateAdded = 0;
        long viewModelInfoTorrentInfoTotalBytes = 0;
        java.lang.String viewModelInfoMetaInfoCreatedBy = null;
        java.lang.String viewModelInfoTorrentInfoFileCount = null;
        java.lang.String viewModelInfoMetaInfoComment = null;
        co.we.torrent.base.ui.detailtorrent.TorrentDetailsInfo viewModelInfo = null;
        java.lang.String viewModelMutableParamsName = null;
        // Reads mViewModel once, so the whole pass uses a single model even if setViewModel runs
        // in the meantime.
        co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel viewModel = mViewModel;
        int creationDateVisibility = 0;
        int createdByVisibility = 0;
        int commentVisibility = 0;

        // 0x7ff covers every tracked bit from 0x1 through 0x400; if none is set, no values are
        // read.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x41d combines 0x1, 0x4, 0x8, 0x10 and 0x400: the mutableParams object, the model,
            // name, sequentialDownload and invalidate-all.
            if ((dirtyFlags & 0x41dL) != 0) {
                if (viewModel != null) {
                    viewModelMutableParams = viewModel.mutableParams;
                }
                // Called even with a null object, so slot 0 always follows the current model;
                // observing this object is what makes its property changes reach
                // onChangeMutableParams.
                updateRegistration(0, viewModelMutableParams);

                // For example, after setViewModel only 0x4 is set; 0x4 & 0x40d is non-zero, so the
                // name is read again.
                if ((dirtyFlags & 0x40dL) != 0 && viewModelMutableParams != null) {
                    viewModelMutableParamsName = viewModelMutableParams.getName();
                }
                if ((dirtyFlags & 0x415L) != 0 && viewModelMutableParams != null) {
                    viewModelMutableParamsSequentialDownload = viewModelMutableParams.isSequentialDownload();
                }
            }
            // 0x7e6 covers every info bit plus the model and invalidate-all bits, leaving out only
            // the three mutableParams bits.
            if ((dirtyFlags & 0x7e6L) != 0) {
                if (viewModel != null) {
                    viewModelInfo = viewModel.info;
                }
                // Same as slot 0, for the info object in slot 1.
                updateRegistration(1, viewModelInfo);

                if ((dirtyFlags & 0x426L) != 0 && viewModelInfo != null) {
                    viewModelInfoDirName = viewModelInfo.getDirName();
                }
                if ((dirtyFlags & 0x446L) != 0) {
                    TorrentInfo viewModelInfoTorrentInfo = null;
                    Priority[] viewModelInfoTorrentInfoFilePriorities = null;
                    if (viewModelInfo != null) {
                        viewModelInfoTorrentInfo = viewModelInfo.getTorrentInfo();
                    }
                    // With no torrentInfo, total bytes stay 0 and the file count falls to the zero
                    // case below.
                    if (viewModelInfoTorrentInfo != null) {
                        viewModelInfoTorrentInfoTotalBytes = viewModelInfoTorrentInfo.totalBytes;
                        viewModelInfoTorrentInfoFilePriorities = viewModelInfoTorrentInfo.filePriorities;
                    }
                    // The file count is the number of file priorities: three entries give "3", and
                    // a null array gives "0".
                    viewModelInfoTorrentInfoFileCount = Integer.toString(
                            viewModelInfoTorrentInfoFilePriorities != null ? viewModelInfoTorrentInfoFilePriorities.length : 0);
                }
                if ((dirtyFlags & 0x486L) != 0 && viewModelInfo != null) {
                    viewModelInfoStorageFreeSpace = viewModelInfo.getStorageFreeSpace();
                }
                if ((dirtyFlags & 0x506L) != 0) {
                    Torrent viewModelInfoTorrent = null;
                    if (viewModelInfo != null) {
                        viewModelInfoTorrent = viewModelInfo.getTorrent();
                    }
                    // Without a torrent, the hash text gets null and the added date gets 0.
                    if (viewModelInfoTorrent != null) {
                        viewModelInfoTorrentId = viewModelInfoTorrent.id;
                        viewModelInfoTorrentDateAdded = viewModelInfoTorrent.dateAdded;
                    }
                }
                if ((dirtyFlags & 0x606L) != 0) {
                    TorrentMetaInfo viewModelInfoMetaInfo = null;
                    if (viewModelInfo != null) {
                        viewModelInfoMetaInfo = viewModelInfo.getMetaInfo();
                    }
                    // A null metaInfo leaves the creation date at 0 and both strings null, which
                    // hides all three rows below.
                    if (viewModelInfoMetaInfo != null) {
                        viewModelInfoMetaInfoCreationDate = viewModelInfoMetaInfo.creationDate;
                        viewModelInfoMetaInfoCreatedBy = viewModelInfoMetaInfo.createdBy;
                        viewModelInfoMetaInfoComment = viewModelInfoMetaInfo.comment;
                    }
                    // Each row counts as absent when its creation date is exactly 0, or when
                    // createdBy or the comment is null or empty; a comment of "" hides its row,
                    // while a date of 1 still shows its row.
                    boolean creationDateMissing = viewModelInfoMetaInfoCreationDate == 0;
                    boolean createdByEmpty = TextUtils.isEmpty(viewModelInfoMetaInfoCreatedBy);
                    boolean commentEmpty = TextUtils.isEmpty(viewModelInfoMetaInfoComment);
                    if ((dirtyFlags & 0x606L) != 0) {
                        dirtyFlags |= creationDateMissing ? 0x4000L : 0x2000L;
                    }
                    if ((dirtyFlags & 0x606L) != 0) {
                        dirtyFlags |= createdByEmpty ? 0x1000L : 0x800L;
                    }
                    if ((dirtyFlags & 0x606L) != 0) {
                        dirtyFlags |= commentEmpty ? 0x10000L : 0x8000L;
                    }
                    // GONE rather than INVISIBLE, so a hidden row takes no space in the layout.
                    creationDateVisibility = creationDateMissing ? View.GONE : View.VISIBLE;
                    createdByVisibility = createdByEmpty ? View.GONE : View.VISIBLE;
                    commentVisibility = commentEmpty ? View.GONE : View.VISIBLE;
                }
            }
        }
        // Text and visibility for the three meta-info rows are set together because they all come
        // from the same metaInfo read.
        if ((dirtyFlags & 0x606L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, viewModelInfoMetaInfoComment);
            // Date formatting is delegated to BindingAdapterUtils, which receives the 0 default
            // when no metaInfo exists.
            BindingAdapterUtils.formatDate(this.creationDateText, viewModelInfoMetaInfoCreationDate);
            this.creationDateLayout.setVisibility(creationDateVisibility);
            this.commentLayout.setVisibility(commentVisibility);
            this.createdByLayout.setVisibility(createdByVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdByText, viewModelInfoMetaInfoCreatedBy);
        }
        if ((dirtyFlags & 0x506L) != 0) {
            BindingAdapterUtils.formatDate(this.addedDateText, viewModelInfoTorrentDateAdded);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hashText, viewModelInfoTorrentId);
        }
        if ((dirtyFlags & 0x446L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileCountText, viewModelInfoTorrentInfoFileCount);
            // Passes null as the last argument, where the free-space text below passes the
            // free_space string resource.
            BindingAdapterUtils.formatFileSize(this.sizeText, viewModelInfoTorrentInfoTotalBytes, null);
        }
        if ((dirtyFlags & 0x486L) != 0) {
            BindingAdapterUtils.formatFileSize(this.freeSpaceText, viewModelInfoStorageFreeSpace, this.freeSpaceText.getResources().getString(co.we.torrent.R.string.free_space));
        }
        // Runs only on invalidate-all, because the 0x4 bit from setViewModel does not match this
        // mask.
        if ((dirtyFlags & 0x400L) != 0) {
            // Bottom padding is the sum of the fab_size and fab_margin dimensions, so the scrolled
            // content ends that far above the view's bottom edge.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.scrollView, this.scrollView.getResources().getDimension(co.we.torrent.R.dimen.fab_size) + this.scrollView.getResources().getDimension(co.we.torrent.R.dimen.fab_margin));
            // Attaches the inverse listener once; the null argument sets no plain change listener,
            // so a tap is handled only by the write-back in sequentialDownloadListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.transferSequentialCheckbox, null, sequentialDownloadListener);
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelMutableParamsName);
        }
        if ((dirtyFlags & 0x426L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dirNameText, viewModelInfoDirName);
        }
        // Pushed when the model, the mutableParams object or its sequentialDownload property
        // changes, or on invalidate-all (mask 0x415).
        if ((dirtyFlags & 0x415L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.transferSequentialCheckbox, viewModelMutableParamsSequentialDownload);
        }
    }

    // Writes the checkbox state back to viewModel.mutableParams.sequentialDownload
    private InverseBindingListener sequentialDownloadListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the model or its mutableParams is null, the new checked state is dropped.
            boolean checked = transferSequentialCheckbox.isChecked();
            DetailTorrentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                TorrentDetailsMutableParams viewModelMutableParams = viewModel.mutableParams;
                if (viewModelMutableParams != null) {
                    viewModelMutableParams.setSequentialDownload(checked);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.mutableParams
        0x2L: viewModel.info
        0x4L: viewModel
        0x8L: viewModel.mutableParams.name
        0x10L: viewModel.mutableParams.sequentialDownload
        0x20L: viewModel.info.dirName
        0x40L: viewModel.info.torrentInfo
        0x80L: viewModel.info.storageFreeSpace
        0x100L: viewModel.info.torrent
        0x200L: viewModel.info.metaInfo
        0x400L: invalidate all
    flag mapping end*/
}
