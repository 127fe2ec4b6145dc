/*
 * Keeps the add-feed form and its view model's mutable parameters in step in both directions.
 * Changes from the model arrive through setViewModel or onFieldChange, which only set bits in
 * mDirtyFlags. executeBindings later takes those bits, re-reads just the values they mark and
 * writes them to the widgets. The inverse listeners carry values the other way: when the user
 * edits a text field or toggles a check box, they copy the widget's value into mutableParams. The
 * listeners are attached only on a full rebind, which the constructor requests, so user edits
 * reach the parameters only after that first pass has run.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.we.torrent.base.ui.addfeed.AddFeedMutableParams;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddFeedBindingImpl extends AddFeedBinding {

    /**
     * No layouts are included in this form, so there is no include table.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Views looked up by id go into binding slots 9 to 12. The root takes slot 0, and slots 1 to 8
     * come from views that mapBindings finds by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.we.torrent.R.id.layout_name, 9);
        sViewsWithIds.put(co.we.torrent.R.id.layout_url, 10);
        sViewsWithIds.put(co.we.torrent.R.id.expandable_layout, 11);
        sViewsWithIds.put(co.we.torrent.R.id.divider, 12);
    }

    /**
     * The root scroll view from slot 0 of the bindings array.
     */
    private final NestedScrollView scrollView;
    /**
     * Copies the auto-download box's state into mutableParams on each toggle. If viewModel or its
     * mutableParams is null, the change is dropped and the view model does not see it.
     */
    private InverseBindingListener autoDownloadListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean localAutoDownload = autoDownloadCheckBox.isChecked();

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                AddFeedMutableParams viewModelMutableParams = viewModel.mutableParams;

                boolean viewModelMutableParamsJavaLangObjectNull = (viewModelMutableParams) != (null);

                if (viewModelMutableParamsJavaLangObjectNull) {

                    viewModelMutableParams.setAutoDownload(localAutoDownload);
                }
            }
        }
    };
    /**
     * Same pattern for the do-not-download-immediately box. The box may be hidden or disabled by
     * executeBindings, but this listener checks neither.
     */
    private InverseBindingListener notDownloadImmediatelyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean localNotDownloadImmediately = notDownloadCheckBox.isChecked();

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                AddFeedMutableParams viewModelMutableParams = viewModel.mutableParams;

                boolean viewModelMutableParamsJavaLangObjectNull = (viewModelMutableParams) != (null);

                if (viewModelMutableParamsJavaLangObjectNull) {

                    viewModelMutableParams.setNotDownloadImmediately(localNotDownloadImmediately);
                }
            }
        }
    };
    /**
     * Reads the filter field as a String through TextViewBindingAdapter.getTextString and stores
     * it with setFilter. A null view model or null mutableParams makes this a no-op.
     */
    private InverseBindingListener filterListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String localFilter = TextViewBindingAdapter.getTextString(filterEditText);

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                AddFeedMutableParams viewModelMutableParams = viewModel.mutableParams;

                boolean viewModelMutableParamsJavaLangObjectNull = (viewModelMutableParams) != (null);

                if (viewModelMutableParamsJavaLangObjectNull) {

                    viewModelMutableParams.setFilter(localFilter);
                }
            }
        }
    };
    /**
     * Stores the name field's text with setName after each edit, under the same two null checks.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String localName = TextViewBindingAdapter.getTextString(nameEditText);

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                AddFeedMutableParams viewModelMutableParams = viewModel.mutableParams;

                boolean viewModelMutableParamsJavaLangObjectNull = (viewModelMutableParams) != (null);

                if (viewModelMutableParamsJavaLangObjectNull) {

                    viewModelMutableParams.setName(localName);
                }
            }
        }
    };
    /**
     * Stores the URL field's text with setUrl after each edit. Nothing is stored while there is no
     * view model or no mutableParams.
     */
    private InverseBindingListener urlListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String localUrl = TextViewBindingAdapter.getTextString(urlEditText);

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                AddFeedMutableParams viewModelMutableParams = viewModel.mutableParams;

                boolean viewModelMutableParamsJavaLangObjectNull = (viewModelMutableParams) != (null);

                if (viewModelMutableParamsJavaLangObjectNull) {
                    viewModelMutableParams.setUrl(localUrl);
                }
            }
        }
    };
    /**
     * Copies the regex box's checked state into mutableParams through setRegexFilter.
     */
    private InverseBindingListener regexFilterListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean localRegexFilter = regexFilterCheckBox.isChecked();

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                AddFeedMutableParams viewModelMutableParams = viewModel.mutableParams;

                boolean viewModelMutableParamsJavaLangObjectNull = (viewModelMutableParams) != (null);

                if (viewModelMutableParamsJavaLangObjectNull) {
                    viewModelMutableParams.setRegexFilter(localRegexFilter);
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 is showClipboardButton, 0x2 is a whole-object change of mutableParams, 0x4
     * is viewModel, 0x8 name, 0x10 url, 0x20 autoDownload, 0x40 notDownloadImmediately, 0x80
     * filter, 0x100 regexFilter and 0x200 a full rebind. The field starts with every bit set until
     * the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public AddFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots hold the root plus the twelve child views that the private constructor
        // hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AddFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 is for showClipboardButton and slot
        // 1 for mutableParams, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (CheckBox) bindings[4]
                , (ImageButton) bindings[3]
                , (View) bindings[12]
                , (CheckBox) bindings[5]
                , (ExpandableLayout) bindings[11]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[10]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[2]
                , (CheckBox) bindings[8]
        );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.autoDownloadCheckBox.setTag(null);
        this.clipboardButton.setTag(null);
        this.notDownloadCheckBox.setTag(null);
        this.filterEditText.setTag(null);
        this.filterLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameEditText.setTag(null);
        this.urlEditText.setTag(null);
        this.regexFilterCheckBox.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every value and attaches all
        // six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field is assigned rather than ORed. 0x200 alone satisfies every mask in
            // executeBindings, so any bits already pending are still covered.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change awaits executeBindings, including the initial full rebind.
            if (mDirtyFlags != (0L)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(co.we.torrent.base.ui.addfeed.AddFeedViewModel ViewModel) {
        // The field is written outside the lock. executeBindings copies it into a local, so a
        // single pass works with a single view model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in the mode, clipboard and mutableParams masks, so a new view model refreshes
            // every bound value. It does not reattach the listeners, which only 0x200 does; they
            // read viewModel afresh each time they fire.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 35 changed, then schedules a rebind.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration: 0 for
        // showClipboardButton, 1 for mutableParams. A true result asks for a rebind; any other
        // slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeShowClipboardButton((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeMutableParams((AddFeedMutableParams) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeMutableParams(AddFeedMutableParams MutableParams, int fieldId) {
        // Field id 0 means the whole object reported a change. Bit 0x2 is in all six property
        // masks, so every form value is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 18) { // name
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 34) { // url
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 2) { // autoDownload
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 19) { // notDownloadImmediately
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 9) { // filter
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 23) { // regexFilter
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Property ids not listed here set no bit and cause no rebind.
        return false;
    }

    private boolean onChangeShowClipboardButton(ObservableBoolean ShowClipboardButton, int fieldId) {
        // Only a whole-object change of the ObservableBoolean, field id 0, marks the clipboard
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetModeAddViewVisibleViewGone = 0;
        ObservableBoolean viewModelShowClipboardButton = null;
        int booleanViewViewNullViewVisibleViewGone = 0;
        boolean javaLangBooleanViewModelMutableParamsGetAutoDownload = false;
        String viewModelMutableParamsGetFilter = null;
        boolean viewModelMutableParamsIsNotDownloadImmediately = false;
        co.we.torrent.base.ui.addfeed.AddFeedViewModel viewModel = this.viewModel;
        String viewModelMutableParamsGetName = null;
        boolean viewModelMutableParamsIsRegexFilter = false;
        String viewModelMutableParamsGetUrl = null;
        co.we.torrent.base.ui.addfeed.AddFeedViewModel.Mode viewModelGetMode = null;
        boolean viewModelGetModeViewModelAddFeedCreateAdd = false;
        boolean booleanViewViewModelShowClipboardButtonB = false;
        AddFeedMutableParams viewModelMutableParams = null;

        // 0x3ff covers bits 0 through 9, which are all the bits that can need the view model's
        // mode or clipboard flag.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The mode is read only when the view model changed or a full rebind is pending. With
            // a null view model the mode stays null, which is not ADD, so the do-not-download box
            // ends up GONE.
            if ((dirtyFlags & 0x204L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getMode() == (co.we.torrent.base.ui.addfeed.AddFeedViewModel.Mode.ADD)
                    viewModelGetMode = viewModel.getMode();
                }
                viewModelGetModeViewModelAddFeedCreateAdd = (viewModelGetMode) == (co.we.torrent.base.ui.addfeed.AddFeedViewModel.Mode.ADD);
                if ((dirtyFlags & 0x204L) != 0) {
                    if (viewModelGetModeViewModelAddFeedCreateAdd) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                viewModelGetModeAddViewVisibleViewGone = viewModelGetModeViewModelAddFeedCreateAdd
                        ? (View.VISIBLE)
                        : (View.GONE);
            }
            if ((dirtyFlags & 0x205L) != 0) {


                if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showClipboardButton
                        viewModelShowClipboardButton = viewModel.showClipboardButton;
                    }
                    // Points slot 0 at the current showClipboardButton, so replacing the view
                    // model moves observation to the new observable. Passing null drops the old
                    // registration.
                    updateRegistration(0, viewModelShowClipboardButton);


                    // read viewModel.showClipboardButton.get()
                    booleanViewViewModelShowClipboardButtonB = viewModelShowClipboardButton != null ? viewModelShowClipboardButton.get() : false;
                    if ((dirtyFlags & 0x205L) != 0) {
                        if (booleanViewViewModelShowClipboardButtonB) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }


                    // A missing observable counts as false, which hides the clipboard button with
                    // GONE.
                    booleanViewViewNullViewVisibleViewGone = booleanViewViewModelShowClipboardButtonB ? (View.VISIBLE) : (View.GONE);
                }
            }
        }

        // 0x3fe is every bit except 0x1, so a clipboard-only change skips mutableParams. For
        // example, a name change alone gives 0x8: 0x8 & 0x3fe is nonzero, so mutableParams is read
        // and re-registered. Of the six masks below, only 0x20e contains 0x8, so only nameEditText
        // is rewritten.
        if ((dirtyFlags & 0x3feL) != 0) {


            if (viewModel != null) {
                // read viewModel.mutableParams
                viewModelMutableParams = viewModel.mutableParams;
            }
            // Slot 1 follows whichever mutableParams the current view model holds, so
            // onChangeMutableParams hears from that object.
            updateRegistration(1, viewModelMutableParams);


            // Each of these masks joins 0x200, 0x4 and 0x2 with one property bit; here the
            // property bit is 0x40, notDownloadImmediately.
            if ((dirtyFlags & 0x246L) != 0) {

                if (viewModelMutableParams != null) {
                    viewModelMutableParamsIsNotDownloadImmediately = viewModelMutableParams.isNotDownloadImmediately();
                }
            }
            if ((dirtyFlags & 0x20eL) != 0) {

                if (viewModelMutableParams != null) {
                    viewModelMutableParamsGetName = viewModelMutableParams.getName();
                }
            }
            if ((dirtyFlags & 0x216L) != 0) {

                if (viewModelMutableParams != null) {
                    viewModelMutableParamsGetUrl = viewModelMutableParams.getUrl();
                }
            }
            if ((dirtyFlags & 0x286L) != 0) {

                if (viewModelMutableParams != null) {
                    viewModelMutableParamsGetFilter = viewModelMutableParams.getFilter();
                }
            }
            if ((dirtyFlags & 0x306L) != 0) {

                if (viewModelMutableParams != null) {
                    viewModelMutableParamsIsRegexFilter = viewModelMutableParams.isRegexFilter();
                }
            }
            if ((dirtyFlags & 0x226L) != 0) {

                if (viewModelMutableParams != null) {
                    javaLangBooleanViewModelMutableParamsGetAutoDownload = viewModelMutableParams.isAutoDownload();
                }
            }
        }
        // The auto-download value also gates the related options. When it is false, the
        // do-not-download box, the filter layout and the regex box are disabled. Only filterLayout
        // gets setEnabled, not filterEditText itself.
        if ((dirtyFlags & 0x226L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.autoDownloadCheckBox, javaLangBooleanViewModelMutableParamsGetAutoDownload);
            this.notDownloadCheckBox.setEnabled(javaLangBooleanViewModelMutableParamsGetAutoDownload);
            this.filterLayout.setEnabled(javaLangBooleanViewModelMutableParamsGetAutoDownload);
            this.regexFilterCheckBox.setEnabled(javaLangBooleanViewModelMutableParamsGetAutoDownload);
        }
        // Listeners are attached only in a full rebind. The null second arguments mean no ordinary
        // change listener, only the inverse ones.
        if ((dirtyFlags & 0x200L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.autoDownloadCheckBox, null, this.autoDownloadListener);
            CompoundButtonBindingAdapter.setListeners(this.notDownloadCheckBox, null, this.notDownloadImmediatelyListener);
            // With three null callbacks, the installed watcher only calls filterListener after the
            // text changes.
            TextViewBindingAdapter.setTextWatcher(this.filterEditText, null, null, null, this.filterListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, this.nameListener);
            TextViewBindingAdapter.setTextWatcher(this.urlEditText, null, null, null, this.urlListener);
            CompoundButtonBindingAdapter.setListeners(this.regexFilterCheckBox, null, this.regexFilterListener);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.clipboardButton.setVisibility(booleanViewViewNullViewVisibleViewGone);
        }
        // ADD mode shows the box. Any other mode, or a null mode, removes it from the layout with
        // GONE.
        if ((dirtyFlags & 0x204L) != 0) {

            this.notDownloadCheckBox.setVisibility(viewModelGetModeAddViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x246L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.notDownloadCheckBox, viewModelMutableParamsIsNotDownloadImmediately);
        }
        if ((dirtyFlags & 0x286L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when its text already matches.
            // Text the user just typed, and that filterListener stored, is therefore not written
            // back over the field.
            TextViewBindingAdapter.setText(this.filterEditText, viewModelMutableParamsGetFilter);
        }
        if ((dirtyFlags & 0x20eL) != 0) {

            TextViewBindingAdapter.setText(this.nameEditText, viewModelMutableParamsGetName);
        }
        if ((dirtyFlags & 0x216L) != 0) {

            TextViewBindingAdapter.setText(this.urlEditText, viewModelMutableParamsGetUrl);
        }
        if ((dirtyFlags & 0x306L) != 0) {

            // Refreshed when regexFilter, mutableParams, the view model or a full rebind is
            // marked; a null mutableParams leaves the box unchecked.
            CompoundButtonBindingAdapter.setChecked(this.regexFilterCheckBox, viewModelMutableParamsIsRegexFilter);
        }
    }
}
