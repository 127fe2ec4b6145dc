/*
 * Abstract holder for the add-link layout. It exposes the clipboard button, the link field and the
 * field's layout as final fields, and keeps the view model that subclasses bind through
 * setViewModel.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.addlink.AddLinkViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddLinkBinding extends ViewDataBinding {



    // variables
    protected AddLinkViewModel viewModel;
    public final ImageButton clipboardButton;
    public final TextInputLayout linkLayout;

    protected AddLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton clipboardButton
            , TextInputLayout linkLayout
            , TextInputEditText linkEditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clipboardButton = clipboardButton;
        this.linkLayout = linkLayout;
        this.linkEditText = linkEditText;
    }
    /**
     * Although declared after the constructor, this final field is still assigned exactly once,
     * inside it.
     */
    public final TextInputEditText linkEditText;

    public abstract void setViewModel(AddLinkViewModel viewModel);

}
