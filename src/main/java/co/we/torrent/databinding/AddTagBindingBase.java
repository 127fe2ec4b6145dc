/*
 * Holds the add-tag form's views as public final fields and the bound AddTagViewModel. The binding
 * logic and the setter body are left to a concrete subclass such as AddTagBinding, which passes in
 * views already cast from its bindings array.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.addtag.AddTagViewModel;
import co.we.torrent.base.ui.customviews.ColorView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddTagBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout colorLayout;
    @NonNull
    public final ImageButton colorIconButton;
    @NonNull
    public final TextView colorTitleText;
    @NonNull
    public final ColorView colorView;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    /**
     * Marked Bindable so the variable has a generated id; AddTagBinding writes it in setViewModel,
     * announces it with notifyPropertyChanged and reads it while binding.
     */
    @Bindable
    protected AddTagViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots reserved in the base binding; the views
     * are stored exactly as given, so callers must pass them in this parameter order.
     */
    protected AddTagBindingBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout colorLayout
            , ImageButton colorIconButton
            , TextView colorTitleText
            , ColorView colorView
            , TextInputEditText nameInput
            , TextInputLayout nameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.colorLayout = colorLayout;
        this.colorIconButton = colorIconButton;
        this.colorTitleText = colorTitleText;
        this.colorView = colorView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }

    public abstract void setViewModel(@Nullable AddTagViewModel viewModel);

}
