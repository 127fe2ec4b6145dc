/*
 * Holds the comment section's views and its bindable comments string for a concrete binding
 * subclass. The subclass passes every view once through the constructor, where each is stored in a
 * public final field for direct access, and it implements setComments. The comments field is
 * protected so the subclass's executeBindings can read it.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.customviews.ExpansionHeader;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class CommentSectionBindingBase extends ViewDataBinding {

    @NonNull
    public final TextInputEditText commentInput;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final ExpansionHeader expansionHeader;
    @NonNull
    public final TextInputLayout commentLayout;
    /**
     * Holds the last value given to setComments; it is null until then, and the subclass shows it
     * as the text of commentText.
     */
    @Bindable
    protected String comments;

    protected CommentSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText commentInput
            , TextView commentText
            , View divider1
            , View divider2
            , ExpandableLayout expandableLayout
            , ExpansionHeader expansionHeader
            , TextInputLayout commentLayout
    ) {
        // _localFieldCount is the number of observable slots the subclass tracks; the comment
        // section passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentInput = commentInput;
        this.commentText = commentText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.expandableLayout = expandableLayout;
        this.expansionHeader = expansionHeader;
        this.commentLayout = commentLayout;
    }

    /**
     * Implementations store the value and request a rebind; the views change only on the next
     * binding pass.
     */
    public abstract void setComments(@Nullable String Comments);

}
