/*
 * Binds a layout with an expandable comment section to one nullable string, which is shown in the
 * commentText view. setComments or setVariable stores the string, ORs bit 0x1 into dirtyFlags and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * flags under the object's lock and writes the string into the text view when either bit is set.
 * No observable fields are tracked, so new values arrive only through those two setters.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CommentSectionBinding extends CommentSectionBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots 2 to 7 of the array that mapBindings fills. Slots 0 and 1, the
        // root LinearLayout and commentText, have no entry here; their tags are cleared in the
        // constructor.
        sViewsWithIds.put(co.we.torrent.R.id.expansion_header, 2);
        sViewsWithIds.put(co.we.torrent.R.id.expandable_layout, 3);
        sViewsWithIds.put(co.we.torrent.R.id.divider1, 4);
        sViewsWithIds.put(co.we.torrent.R.id.divider2, 5);
        sViewsWithIds.put(co.we.torrent.R.id.layout_comment, 6);
        sViewsWithIds.put(co.we.torrent.R.id.comment, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. The
     * constructor's invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1L;

    public CommentSectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index 0 to 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CommentSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[3]
                , (co.we.torrent.base.ui.customviews.ExpansionHeader) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        );
        // Tags are cleared once mapBindings has found the views; setRootTag then ties the root
        // view to this binding.
        this.commentText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the comments variable id, as in setComments.
        if (5 == variableId) {
            // A non-String value fails the cast with a ClassCastException; null is accepted and
            // later shows as empty text.
            setComments((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setComments(@Nullable String Comments) {
        this.comments = Comments;
        // Only the flag update is locked, because executeBindings reads and clears dirtyFlags
        // under the same lock. The comments field itself is written outside it.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced. The 0x3 mask in
            // executeBindings covers both bits, so the text is still refreshed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots were registered (the local field count passed to super is 0), so no
        // field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String comments = null;

        synchronized (this) {
            // The flags are taken and cleared in one locked step. A setComments call that arrives
            // during binding then sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        comments = this.comments;

        // Example: after only setComments the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text
        // is set. With flags 0 the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // show comments in the text
            TextViewBindingAdapter.setText(this.commentText, comments);
        }
    }
}
