/*
 * Keeps the add-tag form in step with the view model's AddTagState. The state's name fills the
 * name field, its color fills the color view, and text typed into the name field is written back
 * to the state. Setting the view model, invalidateAll and change callbacks from the state
 * (observed as local field 0) each set bits in a dirty mask. executeBindings takes and clears that
 * mask under a lock and refreshes only the views whose bits are set.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.we.torrent.R;
import co.we.torrent.base.ui.addtag.AddTagState;
import co.we.torrent.base.ui.addtag.AddTagViewModel;
import co.we.torrent.base.ui.customviews.ColorView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddTagBinding extends AddTagBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by id into the given slots of the seven-slot bindings array; slots
        // 0 to 2 are the root, name field and color view, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_layout, 3);
        sViewsWithIds.put(R.id.color, 4);
        sViewsWithIds.put(R.id.color_icon, 5);
        sViewsWithIds.put(R.id.color_title, 6);
    }

    /**
     * Starts with all bits set so the first pass refreshes everything. Bits: 0x1 state reported
     * all fields changed, 0x2 view model set, 0x4 state field 18, 0x8 state field 3, 0x10 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public AddTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[4]
                , (ImageButton) bindings[5]
                , (TextView) bindings[6]
                , (ColorView) bindings[2]
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[3]
        );
        this.colorView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameInput.setTag(null);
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
            // 0x10 alone is enough because every mask tested in executeBindings includes it, and
            // it is the only bit that attaches the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        if (35 == variableId) {
            setViewModel((AddTagViewModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void setViewModel(@Nullable AddTagViewModel viewModel) {
        this.mViewModel = viewModel;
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
                return onChangeViewModelState((AddTagState) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means all fields changed, so both views are refreshed; id 18 refreshes only the
     * name and id 3 only the color. Returning true requests a rebind; any other id is ignored.
     */
    private boolean onChangeViewModelState(AddTagState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the mask under the lock means bits set while this pass runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int viewModelStateColor = 0;
        AddTagState viewModelState = null;
        String viewModelStateName = null;
        AddTagViewModel viewModel = this.mViewModel;

        // Re-registering the current state as local field 0 moves observation to a new state
        // object, or stops it when the view model or its state is null.
        if ((dirtyFlags & 0x1fL) != 0) {
            viewModelState = viewModel != null
                    ? viewModel.state
                    : null;

            updateRegistration(0, viewModelState);

            // 0x17 is 0x10|0x4|0x2|0x1, the bits that affect the name; a change to field 3 alone
            // (0x8) skips this read and leaves the field's text untouched.
            if ((dirtyFlags & 0x17L) != 0) {
                viewModelStateName = viewModelState != null
                        ? viewModelState.getName()
                        : null;

            }
            // 0x1b swaps 0x4 for 0x8 to pick the bits that affect the color; a null state gives
            // color 0.
            if ((dirtyFlags & 0x1bL) != 0) {
                viewModelStateColor = viewModelState != null
                        ? viewModelState.getColor()
                        : 0;

            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.colorView.setColor(viewModelStateColor);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelStateName);
        }
        // Attached only on full invalidation, so the watcher is set once after construction rather
        // than on every rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, mNameAttrChanged);
        }
    }

    // Writes text typed into the name field back to the view model's state
    private InverseBindingListener mNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String beforeText = TextViewBindingAdapter.getTextString(nameInput);
            AddTagViewModel viewModel = mViewModel;


            boolean javaLangObjectNull = false;
            AddTagState viewModelState = null;


            // With no view model or no state yet, the typed text is not stored anywhere.
            javaLangObjectNull = (viewModel) != (null);
            if (javaLangObjectNull) {



                viewModelState = viewModel.state;

                javaLangObjectNull = (viewModelState) != (null);
                if (javaLangObjectNull) {




                    viewModelState.setName(beforeText);
                }
            }
        }
    };
}
