/*
 * Binds an AddTorrentViewModel to a file-list screen: the torrent's file count switches the list,
 * a progress bar and an empty-state layout, and the storage free space is shown as text. Dirty
 * bits in mDirtyFlags come from setViewModel, invalidateAll and two observers (info in slot 0,
 * mutableParams in slot 1), and executeBindings consumes them and updates only the views whose
 * mask matches. There are no inverse listeners; data flows from the model into the views only.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.we.torrent.R;
import co.we.torrent.base.core.model.data.metainfo.TorrentMetaInfo;
import co.we.torrent.base.core.utils.BindingAdapterUtils;
import co.we.torrent.base.ui.addtorrent.AddTorrentMutableParams;
import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel;

/**
 * Привязка данных списка файлов добавляемого торрента и свободного места в хранилище.
 */
public class AddTorrentStorageBinding extends RecyclerProgressBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the view with id files_size is found by id, into slot 5; slots 0 to 4 come from
        // binding tags.
        sViewsWithIds.put(R.id.files_size, 5);
    }


    /**
     * Slot 0, the root RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    // Флаги изменённых привязок
    private long mDirtyFlags = -1L;


    // region Методы - Перегрузка наследуемых
    @Override
    public void setViewModel( @Nullable AddTorrentViewModel viewModel ) {
        this.viewModel = viewModel;

        synchronized( this ) {
            // Bit 0x4 is in both masks, so a new model refreshes both the visibilities and the
            // free-space text.
            mDirtyFlags |= 4;
        }

        notifyPropertyChanged( 35 );
        super.requestRebind();
    }
    /**
     * Проверяет, есть ли ожидающие привязки данных.
     *
     * @return {@code true} at least one variable in a data binding has changed, otherwise {@code false}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            return mDirtyFlags != 0L;
        }
    }


    /**
     * Вызывается при обновлении связанной переменной либо из представления действием пользователя, либо из привязки данных.
     *
     * @param localFieldId                the field ID of the bound variable.
     * @param object                      the bound variable.
     * @param fieldId                     the id of the property that has changed.
     * @return {@code true} if the Observable change should result in a rebind.
     */
    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // Slot order is the reverse of AddTorrentDetailsBinding: 0 holds info, 1 holds
        // mutableParams, matching the updateRegistration calls below.
        switch( localFieldId ) {
            case 0:
                return this.onChangeInfo( (ObservableField<TorrentMetaInfo>) object, fieldId );
            case 1:
                return this.onChangeMutableParams( (AddTorrentMutableParams) object, fieldId );
        }
        return false;
    }


    /**
     * Переносит число файлов и свободное место в представления согласно флагам изменений.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int info_fileCount_isZero_gone = 0;
        int info_fileCount_isZero_visible = 0;
        long mutableParams_storageFreeSpace = 0;

        synchronized( this ) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AddTorrentViewModel viewModel = this.viewModel;

        // Bit map: 0x1 info, 0x2 whole mutableParams, 0x4 view model, 0x8 storageFreeSpace, 0x10
        // full invalidation; 0x1f covers them all.
        if(((dirtyFlags & 0x1fL ) != 0 )) {
            // 0x15 = 0x10|0x4|0x1 selects the changes that can alter the file count.
            if(((dirtyFlags & 0x15L ) != 0 )) {
                ObservableField<TorrentMetaInfo> info = null;
                if( viewModel != null ) {
                    info = viewModel.info;
                }

                updateRegistration( 0, info );
                TorrentMetaInfo info_get = null;
                if( info != null ) {
                    info_get = info.get();
                }

                int info_get_fileCount = 0;
                if( info_get != null ) {
                    info_get_fileCount = info_get.fileCount;
                }

                // Missing info or view model counts as zero files, so the progress bar is shown.
                boolean info_fileCount_isZero = (info_get_fileCount) == (0);
                if(((dirtyFlags & 0x15L ) != 0 )) {
                    if( info_fileCount_isZero ) {
                        // These branch bits exist only in the local copy and are not read
                        // afterwards.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }

                // Example: 0 files makes the progress bar VISIBLE and the list and empty layout
                // GONE; 3 files gives the opposite.
                info_fileCount_isZero_visible = info_fileCount_isZero ? View.VISIBLE : View.GONE;
                info_fileCount_isZero_gone = info_fileCount_isZero ? View.GONE : View.VISIBLE;
            }

            // 0x1e = 0x10|0x8|0x4|0x2 selects the changes that can alter free space.
            if(((dirtyFlags & 0x1eL ) != 0 )) {
                AddTorrentMutableParams mutableParams = null;
                if( viewModel != null ) {
                    mutableParams = viewModel.mutableParams;
                }

                updateRegistration( 1, mutableParams );
                if( mutableParams != null ) {
                    mutableParams_storageFreeSpace = mutableParams.getStorageFreeSpace();
                }
            }
        }

        if(((dirtyFlags & 0x15L ) != 0 )) {
            this.recyclerView.setVisibility( info_fileCount_isZero_gone );
            this.progressBar.setVisibility( info_fileCount_isZero_visible );
            this.emptyLayout.setVisibility( info_fileCount_isZero_gone );
        }

        if(((dirtyFlags & 0x1eL ) != 0 )) {
            // Formats free space with the free_space string resource as the label.
            BindingAdapterUtils.formatFileSize( this.emptyText, mutableParams_storageFreeSpace, this.emptyText.getResources().getString( R.string.free_space ) );
        }
    }
    /**
     * Помечает все привязки как изменённые и запрашивает повторную привязку.
     */
    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // 0x10 is part of both masks, so one full pass rewrites every bound view.
            mDirtyFlags = 16L;
        }

        requestRebind();
    }
    // endregion Методы - Перегрузка наследуемых


    private boolean onChangeInfo( ObservableField<TorrentMetaInfo> info, int fieldId ) {
        if( fieldId == 0 ) { // _all
            synchronized( this ) {
                mDirtyFlags |= 1;

                return true;
            }
        }

        return false;
    }

    /**
     * Id 0 means every property changed and sets 0x2; id 30 sets 0x8; both pass the 0x1e mask, and
     * any other id is ignored.
     */
    private boolean onChangeMutableParams( AddTorrentMutableParams mutableParams, int fieldId ) {
        if( fieldId == 0 ) { // _all
            synchronized( this ) {
                mDirtyFlags |= 2;

                return true;
            }
        } else if( fieldId == 30 ) { // storageFreeSpace
            synchronized( this ) {
                mDirtyFlags |= 8;

                return true;
            }
        }

        return false;
    }


    public AddTorrentStorageBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        // mapBindings fills a 6-slot array from the binding tags and the id table.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 6, sIncludes, sViewsWithIds ) );
    }


    private AddTorrentStorageBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings ) {
        // localFieldCount 2 reserves the info and mutableParams observer slots; the constructor
        // ends with invalidateAll to schedule the first full pass.
        super( bindingComponent, root, 2, (RecyclerView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (ContentLoadingProgressBar) bindings[3], (LinearLayout) bindings[1]);
        this.recyclerView.setTag( null );
        this.emptyText.setTag( null );
        this.progressBar.setTag( null );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag( null );
        this.emptyLayout.setTag( null );
        super.setRootTag( root );
        invalidateAll();
    }
}
