/*
 * Copies an AddTorrentViewModel's torrent metadata and mutable add-parameters into the add-torrent
 * details views, and copies edits from the name field and three checkboxes back into the
 * parameters. Changes are tracked as bits in mDirtyFlags: setViewModel, invalidateAll and the two
 * observed objects (mutableParams in slot 0, info in slot 1) set bits, and executeBindings
 * consumes them and updates only the views whose mask matches. The constructor must finish with
 * invalidateAll, because the 0x200 bit it sets is the only path that attaches the four inverse
 * listeners. The listeners read the current viewModel when they fire and do nothing while it or
 * its mutableParams is null.
 */
package co.we.torrent.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.we.torrent.R;
import co.we.torrent.base.core.model.data.metainfo.TorrentMetaInfo;
import co.we.torrent.base.core.utils.BindingAdapterUtils;
import co.we.torrent.base.ui.addtorrent.AddTorrentMutableParams;
import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel;
import co.we.torrent.base.ui.tag.TorrentTagsList;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Привязка данных сведений о добавляемом торренте и его изменяемых параметров.
 */
public class AddTorrentDetailsBinding extends AddTorrentBaseBinding {
    /**
     * No included layouts, so mapBindings resolves plain views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions are located by id and put in slots 17 to 21 of the
     * bindings array; slots 0 to 16 are filled from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_name, 17);
        sViewsWithIds.put(R.id.folder_chooser_button, 18);
        sViewsWithIds.put(R.id.tags_list, 19);
        sViewsWithIds.put(R.id.header_comment, 20);
        sViewsWithIds.put(R.id.header_torrent_created_in_program, 21);
    }


    /**
     * Slot 0, the root view; the base class keeps no field for it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    // Флаги изменённых привязок
    private long mDirtyFlags = -1L;


    // region Методы - Перегрузка наследуемых
    @Override
    public void setViewModel( @Nullable AddTorrentViewModel viewModel ) {
        // Stored before the flag is raised so the scheduled executeBindings reads the new model.
        this.viewModel = viewModel;

        synchronized( this ) {
            // Bit 0x4 belongs to every mask except the listener mask 0x200, so a new model
            // rewrites all values but never re-attaches listeners.
            mDirtyFlags |= 4;
        }

        // Observers of this binding learn that property 35 changed, then executeBindings is
        // scheduled.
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
            // Starts as -1 from the field initializer and becomes 0x200 once the constructor calls
            // invalidateAll.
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
        // Slot numbers match the updateRegistration calls in executeBindings: 0 holds
        // mutableParams, 1 holds the info field; any other slot returns false and causes no
        // rebind.
        switch( localFieldId ) {
            case 0:
                return this.onChangeMutableParams( (AddTorrentMutableParams) object, fieldId );
            case 1:
                return this.onChangeInfo( (ObservableField<TorrentMetaInfo>) object, fieldId );
        }
        return false;
    }


    /**
     * Переносит значения параметров и сведений о торренте в представления согласно флагам изменений.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String info_comment = null;
        boolean mutableParams_ignoreFreeSpace = false;
        String info_createdBy = null;
        String info_fileCount_toString = null;
        long info_creationDate = 0;
        long info_torrentSize = 0;
        int info_fileCount = 0;
        long mutableParams_storageFreeSpace = 0;
        String mutableParams_name = null;
        boolean mutableParams_startAfterAdd = false;
        boolean mutableParams_sequentialDownload = false;
        String info_sha1Hash = null;
        String mutableParams_dirName = null;
        boolean info_torrentSize_isZero = false;
        int info_createdBy_visibility = 0;
        int info_comment_visibility = 0;
        int info_creationDate_visibility = 0;

        // Taking and clearing the flags under the lock means a change arriving while views are
        // updated sets fresh bits and is handled by a later pass instead of being lost.
        synchronized( this ) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AddTorrentViewModel viewModel = this.viewModel;

        // Bit map: 0x1 whole mutableParams, 0x2 info, 0x4 view model, 0x8 name, 0x10 dirName, 0x20
        // sequentialDownload, 0x40 startAfterAdd, 0x80 ignoreFreeSpace, 0x100 storageFreeSpace,
        // 0x200 full invalidation; 0x3ff covers them all.
        if(((dirtyFlags & 0x3ffL ) != 0 )) {
            // 0x3fd leaves out only the info bit, so a change to info alone skips reading
            // mutableParams.
            if(((dirtyFlags & 0x3fdL ) != 0 )) {
                // With no view model every value keeps its default (null, false or 0), and the
                // views are written with those defaults.
                AddTorrentMutableParams mutableParams = null;
                if( viewModel != null ) {
                    mutableParams = viewModel.mutableParams;
                }

                // Re-points observer slot 0 at the current mutableParams, so after a model swap
                // property changes still reach onFieldChange with localFieldId 0.
                updateRegistration( 0, mutableParams );
                // Each property mask is its own bit plus 0x1, 0x4 and 0x200; for example 0x245 =
                // 0x200|0x40|0x4|0x1, so a change reported only for startAfterAdd rereads just
                // that value.
                if(((dirtyFlags & 0x245L ) != 0) && mutableParams != null ) {
                    mutableParams_startAfterAdd = mutableParams.isStartAfterAdd();
                }
                if(((dirtyFlags & 0x20dL ) != 0 )) {
                    if( mutableParams != null ) {
                        mutableParams_name = mutableParams.getName();
                    }
                }
                if(((dirtyFlags & 0x285L ) != 0 )) {
                    if( mutableParams != null ) {
                        mutableParams_ignoreFreeSpace = mutableParams.isIgnoreFreeSpace();
                    }
                }
                if(((dirtyFlags & 0x215L ) != 0 )) {
                    if( mutableParams != null ) {
                        mutableParams_dirName = mutableParams.getDirName();
                    }
                }
                if(((dirtyFlags & 0x305L ) != 0 )) {
                    if( mutableParams != null ) {
                        mutableParams_storageFreeSpace = mutableParams.getStorageFreeSpace();
                    }
                }
                if(((dirtyFlags & 0x225L ) != 0) && mutableParams != null ) {
                    mutableParams_sequentialDownload = mutableParams.isSequentialDownload();
                }
            }
            // 0x206 = 0x200|0x4|0x2; TorrentMetaInfo gets no per-field bits, so any of these
            // rereads every metadata value.
            if(((dirtyFlags & 0x206L ) != 0 )) {
                ObservableField<TorrentMetaInfo> info1 = null;
                if( viewModel != null ) {
                    info1 = viewModel.info;
                }

                // Keeps observer slot 1 on the current info field so a replaced TorrentMetaInfo
                // triggers onChangeInfo.
                updateRegistration( 1, info1 );
                TorrentMetaInfo info = null;
                if( info1 != null ) {
                    info = info1.get();
                }

                // Null info leaves null strings and zero numbers, which later hide every optional
                // row and show "0" as the file count.
                if( info != null ) {
                    info_createdBy = info.createdBy;
                    info_sha1Hash = info.sha1Hash;
                    info_torrentSize = info.torrentSize;
                    info_fileCount = info.fileCount;
                    info_creationDate = info.creationDate;
                    info_comment = info.comment;
                }

                boolean info_createdBy_isEmpty = TextUtils.isEmpty( info_createdBy );
                info_torrentSize_isZero = (info_torrentSize) == (0);
                info_fileCount_toString = Integer.toString( info_fileCount );
                boolean info_creationDate_isZero = (info_creationDate) == (0);
                boolean info_comment_isEmpty = TextUtils.isEmpty( info_comment );
                // Bits 0x400 to 0x80000 are set only in the local copy to record which branch was
                // taken; of these only 0x40000 (torrent size non-zero) is read again, at the
                // file-count check.
                if(((dirtyFlags & 0x206L ) != 0 )) {
                    if( info_createdBy_isEmpty ) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if(((dirtyFlags & 0x206L ) != 0 )) {
                    if( info_torrentSize_isZero ) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if(((dirtyFlags & 0x206L ) != 0 )) {
                    if( info_creationDate_isZero ) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if(((dirtyFlags & 0x206L ) != 0 )) {
                    if( info_comment_isEmpty ) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // Empty text or a zero value hides its row with GONE rather than INVISIBLE, so it
                // takes no space.
                info_createdBy_visibility = info_createdBy_isEmpty ? View.GONE : View.VISIBLE;
                info_comment_visibility = info_comment_isEmpty ? View.GONE : View.VISIBLE;
                info_creationDate_visibility = info_creationDate_isZero ? View.GONE : View.VISIBLE;
            }
        }

        // Число файлов проверяется, только если размер торрента не нулевой
        boolean info_fileCount_isZero = false;
        // File count is tested only when the size was reread and is non-zero; otherwise it stays
        // false, which cannot matter because a zero size already decides the outcome.
        if(((dirtyFlags & 0x40000L ) != 0 )) {
            info_fileCount_isZero = info_fileCount == 0;
        }

        int info_torrentSize_fileCount_visibility = 0;
        if(((dirtyFlags & 0x206L ) != 0 )) {
            // Examples: size 0 with 5 files gives GONE, size 2048 with 0 files gives GONE, size
            // 2048 with 3 files gives VISIBLE.
            boolean info_torrentSize_or_fileCount_isZero = info_torrentSize_isZero ? true : info_fileCount_isZero;
            if( info_torrentSize_or_fileCount_isZero ) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            info_torrentSize_fileCount_visibility = info_torrentSize_or_fileCount_isZero ? View.GONE : View.VISIBLE;
        }

        // Texts show comment, creation date, file count, hash, size and creator; the four
        // containers take the visibilities computed from creation date, size and count, comment
        // and creator.
        if(((dirtyFlags & 0x206L ) != 0 )) {
            TextViewBindingAdapter.setText( this.titleText, info_comment );
            BindingAdapterUtils.formatDate( this.subtitleText, info_creationDate );
            TextViewBindingAdapter.setText( this.priorityText, info_fileCount_toString );
            TextViewBindingAdapter.setText( this.summaryText, info_sha1Hash );
            this.advancedLayout.setVisibility( info_creationDate_visibility );
            this.optionsLayout.setVisibility( info_torrentSize_fileCount_visibility );
            this.buttonsLayout.setVisibility( info_comment_visibility );
            this.tagsContainer.setVisibility( info_createdBy_visibility );
            BindingAdapterUtils.formatFileSize( this.pathText, info_torrentSize, null );
            TextViewBindingAdapter.setText( this.tagsHint, info_createdBy );
        }

        if(((dirtyFlags & 0x305L ) != 0 )) {
            // Free space is formatted with the free_space string resource passed as the label.
            BindingAdapterUtils.formatFileSize( this.sizeText, mutableParams_storageFreeSpace, this.sizeText.getResources().getString( R.string.free_space ) );
        }

        if(((dirtyFlags & 0x285L ) != 0 )) {
            // startCheckBox shows ignoreFreeSpace; CompoundButtonBindingAdapter.setChecked leaves
            // the box alone when its state already matches.
            CompoundButtonBindingAdapter.setChecked( this.startCheckBox, mutableParams_ignoreFreeSpace );
        }

        // Only a full invalidation attaches the listeners, so they are set once after construction
        // and are not replaced on later model changes.
        if(((dirtyFlags & 0x200L ) != 0 )) {
            CompoundButtonBindingAdapter.setListeners( this.startCheckBox, null, ignoreFreeSpaceListener );
            TextViewBindingAdapter.setTextWatcher( this.nameEdit, null, null, null, nameListener );
            CompoundButtonBindingAdapter.setListeners( this.sequentialCheckBox, null, sequentialDownloadListener );
            CompoundButtonBindingAdapter.setListeners( this.skipHashCheckBox, null, startAfterAddListener );
        }

        if(((dirtyFlags & 0x20dL ) != 0 )) {
            // Written on changes to name, to the whole mutableParams, to the view model, or on
            // full invalidation.
            TextViewBindingAdapter.setText( this.nameEdit, mutableParams_name );
        }

        if(((dirtyFlags & 0x215L ) != 0 )) {
            // errorText receives the directory name.
            TextViewBindingAdapter.setText( this.errorText, mutableParams_dirName );
        }

        if(((dirtyFlags & 0x225L ) != 0 )) {
            CompoundButtonBindingAdapter.setChecked( this.sequentialCheckBox, mutableParams_sequentialDownload );
        }

        if(((dirtyFlags & 0x245L ) != 0 )) {
            // skipHashCheckBox mirrors startAfterAdd, matching the listener that writes its state
            // back.
            CompoundButtonBindingAdapter.setChecked( this.skipHashCheckBox, mutableParams_startAfterAdd );
        }
    }
    /**
     * Помечает все привязки как изменённые и запрашивает повторную привязку.
     */
    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // Setting only 0x200 is enough because that bit is part of every mask, so the next
            // pass rewrites all views and attaches the listeners.
            mDirtyFlags = 512L;
        }

        requestRebind();
    }
    // endregion Методы - Перегрузка наследуемых


    @NonNull
    private final InverseBindingListener ignoreFreeSpaceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the state of startCheckBox and stores it as ignoreFreeSpace, the reverse of
            // the write done in executeBindings.
            boolean ignoreFreeSpace = startCheckBox.isChecked();
            // Переменные просмотра
            AddTorrentViewModel viewModel = AddTorrentDetailsBinding.this.viewModel;

            boolean viewModel_is_NotNull = viewModel != null;
            if( viewModel_is_NotNull ) {
                AddTorrentMutableParams mutableParams = viewModel.mutableParams;

                    boolean mutableParams_is_NotNull = mutableParams != null;
                    if( mutableParams_is_NotNull ) {
                        mutableParams.setIgnoreFreeSpace( ignoreFreeSpace );
                    }
            }
        }
    };


    @NonNull
    private final InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Text is read on every edit and written to the name property.
            String text = TextViewBindingAdapter.getTextString( nameEdit );
            // Переменные просмотра
            AddTorrentViewModel viewModel = AddTorrentDetailsBinding.this.viewModel;

            boolean viewModel_is_NotNull = viewModel != null;
            if( viewModel_is_NotNull ) {
                AddTorrentMutableParams mutableParams = viewModel.mutableParams;

                    boolean mutableParams_is_NotNull = mutableParams != null;
                    if( mutableParams_is_NotNull ) {
                        mutableParams.setName( text );
                    }
            }
        }
    };


    @NonNull
    private final InverseBindingListener sequentialDownloadListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the sequential-download box state into the parameters.
            boolean sequentialDownload = sequentialCheckBox.isChecked();
            // Переменные просмотра
            AddTorrentViewModel viewModel = AddTorrentDetailsBinding.this.viewModel;

            boolean viewModel_is_NotNull = viewModel != null;
            if( viewModel_is_NotNull ) {
                AddTorrentMutableParams mutableParams = viewModel.mutableParams;

                    boolean mutableParams_is_NotNull = mutableParams != null;
                    if( mutableParams_is_NotNull ) {
                        mutableParams.setSequentialDownload( sequentialDownload );
                    }
            }
        }
    };


    @NonNull
    private final InverseBindingListener startAfterAddListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // skipHashCheckBox state becomes startAfterAdd, matching the forward binding.
            boolean startAfterAdd = skipHashCheckBox.isChecked();
            // Переменные просмотра
            AddTorrentViewModel viewModel = AddTorrentDetailsBinding.this.viewModel;

            boolean viewModel_is_NotNull = viewModel != null;
            if( viewModel_is_NotNull ) {
                AddTorrentMutableParams mutableParams = viewModel.mutableParams;

                    boolean mutableParams_is_NotNull = mutableParams != null;
                    if( mutableParams_is_NotNull ) {
                        mutableParams.setStartAfterAdd( startAfterAdd );
                    }
            }
        }
    };
    /**
     * Converts a property id of mutableParams into a dirty bit; id 0 means all properties changed
     * and sets 0x1, which passes every mutableParams mask. Example: id 18 sets 0x8, so only the
     * 0x20d checks pass and only nameEdit is rewritten. Unknown ids return false and no rebind is
     * scheduled.
     */
    private boolean onChangeMutableParams( AddTorrentMutableParams mutableParams, int fieldId ) {
        if( fieldId == 0 ) { // _all
            synchronized( this ) {
                mDirtyFlags |= 1;

                return true;
            }
        } else if( fieldId == 18 ) { // name
            synchronized( this ) {
                mDirtyFlags |= 8;

                return true;
            }
        } else if( fieldId == 6 ) { // dirName
            synchronized( this ) {
                mDirtyFlags |= 16;

                return true;
            }
        } else if( fieldId == 26 ) { // sequentialDownload
            synchronized( this ) {
                mDirtyFlags |= 32;

                return true;
            }
        } else if( fieldId == 28 ) { // startAfterAdd
            synchronized( this ) {
                mDirtyFlags |= 64;

                return true;
            }
        } else if( fieldId == 10 ) { // ignoreFreeSpace
            synchronized( this ) {
                mDirtyFlags |= 128;

                return true;
            }
        } else if( fieldId == 30 ) { // storageFreeSpace
            synchronized( this ) {
                mDirtyFlags |= 256;

                return true;
            }
        }

        return false;
    }

    /**
     * The info field reports only id 0, the replacement of its whole value, which sets bit 0x2.
     */
    private boolean onChangeInfo( ObservableField<TorrentMetaInfo> info, int fieldId ) {
        if( fieldId == 0 ) { // _all
            synchronized( this ) {
                mDirtyFlags |= 2;

                return true;
            }
        }

        return false;
    }


    public AddTorrentDetailsBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        // mapBindings walks the view tree under root and fills a 22-slot array from the binding
        // tags and the id table.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 22, sIncludes, sViewsWithIds ) );
    }


    private AddTorrentDetailsBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings ) {
        // localFieldCount 2 reserves the two observer slots used by updateRegistration; the array
        // positions give the order the base class's constructor expects.
        super( bindingComponent, root, 2, (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[9], (ImageButton) bindings[18], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[20], (TextView) bindings[21], (CheckBox) bindings[5], (LinearLayout) bindings[11], (TextInputLayout) bindings[17], (LinearLayout) bindings[6], (LinearLayout) bindings[13], (LinearLayout) bindings[15], (TextInputEditText) bindings[1], (TextView) bindings[2], (CheckBox) bindings[3], (TextView) bindings[7], (CheckBox) bindings[4], (TorrentTagsList) bindings[19], (TextView) bindings[16]);
        // Clears the binding tags by which mapBindings found each view.
        this.titleText.setTag( null );
        this.subtitleText.setTag( null );
        this.priorityText.setTag( null );
        this.sizeText.setTag( null );
        this.summaryText.setTag( null );
        this.startCheckBox.setTag( null );
        this.advancedLayout.setTag( null );
        this.optionsLayout.setTag( null );
        this.buttonsLayout.setTag( null );
        this.tagsContainer.setTag( null );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag( null );
        this.nameEdit.setTag( null );
        this.errorText.setTag( null );
        this.sequentialCheckBox.setTag( null );
        this.pathText.setTag( null );
        this.skipHashCheckBox.setTag( null );
        this.tagsHint.setTag( null );
        // Links the root view to this binding so the binding can be found from it.
        super.setRootTag( root );
        // Schedules the first full pass, which also attaches the inverse listeners.
        invalidateAll();
    }
}
