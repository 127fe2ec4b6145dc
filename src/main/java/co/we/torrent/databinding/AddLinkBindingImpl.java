/*
 * Binds the add-link form to AddLinkViewModel: the link text flows both ways, and the clipboard
 * button's visibility follows showClipboardButton. setViewModel and onFieldChange record changes
 * as bits in mDirtyFlags, and executeBindings re-reads only what those bits mark. linkListener
 * writes the user's edits back into viewModel.link. It is attached only on the full rebind that
 * the constructor requests.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddLinkBindingImpl extends AddLinkBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The link's TextInputLayout is found by id into slot 3. Slots 1 and 2 come from binding
        // tags, and the root takes slot 0.
        sViewsWithIds.put(co.we.torrent.R.id.layout_link, 3);
    }

    /**
     * After each text change, stores the field's text into viewModel.link. A null view model or
     * null link makes this a no-op.
     */
    private InverseBindingListener linkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String localLink = TextViewBindingAdapter.getTextString(linkEditText);

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelLink = viewModel.link;

                boolean viewModelLinkJavaLangObjectNull = (viewModelLink) != (null);

                if (viewModelLinkJavaLangObjectNull) {

                    viewModelLink.set(localLink);
                }
            }
        }
    };
    private final RelativeLayout rootLayout;
    /**
     * Bit layout: 0x1 is link, 0x2 is showClipboardButton, 0x4 is viewModel and 0x8 is a full
     * rebind. The field starts with every bit set until invalidateAll assigns 0x8.
     */
    private long mDirtyFlags = -1L;

    public AddLinkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the link field, the clipboard button and the field's layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for link and 1 for showClipboardButton, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
                    , (ImageButton) bindings[2]
                    , (TextInputLayout) bindings[3]
                    , (TextInputEditText) bindings[1]
        );
        this.clipboardButton.setTag(null);
        this.linkEditText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 appears in every mask in executeBindings, so assigning it covers any bits
            // already pending.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != (0L)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 35 is the view model's variable id, as in setViewModel.
        if (35 == variableId) {
            setViewModel((co.we.torrent.base.ui.addlink.AddLinkViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(co.we.torrent.base.ui.addlink.AddLinkViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 0x4 is in both the link mask 0xd and the clipboard mask 0xe, so a new view model
        // refreshes the text and the button's visibility.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLink((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeShowClipboardButton((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLink(ObservableField<String> Link, int fieldId) {
        // Only a whole-object change, field id 0, marks the link bit; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowClipboardButton(ObservableBoolean ShowClipboardButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes that arrive during the
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int booleanViewViewNullViewVisibleViewGone = 0;
        ObservableField<String> viewModelLink = null;
        co.we.torrent.base.ui.addlink.AddLinkViewModel viewModel = this.viewModel;
        boolean javaLangBooleanViewModelShowClipboardButtonGetJavaLangBooleanValue = false;
        androidx.databinding.ObservableBoolean viewModelShowClipboardButton = null;
        String viewModelLinkGetJavaLangStringValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd joins link, viewModel and full rebind. For example, a link change sets 0x1: 0x1
            // & 0xd is nonzero but 0x1 & 0xe is zero, so only the text is rewritten and the
            // button's visibility is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.link
                    viewModelLink = viewModel.link;
                }
                // Points slot 0 at the current link field, so a replaced view model moves
                // observation to its link. A null here drops the old registration.
                updateRegistration(0, viewModelLink);


                // read viewModel.link.get()
                viewModelLinkGetJavaLangStringValue = viewModelLink != null ? viewModelLink.get() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showClipboardButton
                        viewModelShowClipboardButton = viewModel.showClipboardButton;
                    }
                    // Points slot 1 at the current showClipboardButton. A missing observable reads
                    // as false below, which hides the button.
                    updateRegistration(1, viewModelShowClipboardButton);


                    // read viewModel.showClipboardButton.get()
                    javaLangBooleanViewModelShowClipboardButtonGetJavaLangBooleanValue = viewModelShowClipboardButton != null ? viewModelShowClipboardButton.get() : false;
                    if ((dirtyFlags & 0xeL) != 0) {
                        if (javaLangBooleanViewModelShowClipboardButtonGetJavaLangBooleanValue) {
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }


                    // read viewModel.showClipboardButton.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    booleanViewViewNullViewVisibleViewGone = javaLangBooleanViewModelShowClipboardButtonGetJavaLangBooleanValue ? (View.VISIBLE) : (View.GONE);
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            this.clipboardButton.setVisibility(booleanViewViewNullViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.linkEditText, viewModelLinkGetJavaLangStringValue);
        }
        // The watcher is attached after setText in the same pass. On the first pass, flags 0x8
        // match 0xd first, so the initial text is written before linkListener exists and does not
        // reach it.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.linkEditText, null, null, null, linkListener);
        }
    }
}
