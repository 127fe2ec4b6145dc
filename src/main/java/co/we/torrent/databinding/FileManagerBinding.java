/*
 * Holds the views of a file manager screen and the view model they show. The constructor passes
 * the binding component, root and observed-field count to ViewDataBinding, then stores the views:
 * the floating action button, app bar, toolbar, storage spinner, swipe-to-refresh wrapper, file
 * list, and the file name input and its layout inside a bottom bar. setViewModel is left to
 * FileManagerBindingImpl, which reads the view model's config to decide which of these controls
 * are visible.
 */
package co.we.torrent.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FileManagerBinding extends ViewDataBinding {
  
    public final com.google.android.material.floatingactionbutton.FloatingActionButton
        fab;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.FrameLayout bottomBar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout
        coordinatorLayout;
    public final androidx.recyclerview.widget.RecyclerView fileList;
    public final com.google.android.material.textfield.TextInputEditText
        fileNameInput;
    public final com.google.android.material.textfield.TextInputLayout fileNameLayout;
    public final android.widget.Spinner storageSpinner;
    public final co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout
        swipeRefresh;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Set only through setViewModel. It is protected so that the subclass can read it while
     * binding; null is allowed and gives the default show mode.
     */
    protected co.we.torrent.base.ui.filemanager.FileManagerViewModel viewModel;
    protected FileManagerBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.FrameLayout bottomBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView fileList
        , com.google.android.material.textfield.TextInputEditText fileNameInput
        , com.google.android.material.textfield.TextInputLayout fileNameLayout
        , android.widget.Spinner storageSpinner
        , co.we.torrent.base.ui.customviews.ThemedSwipeRefreshLayout swipeRefresh
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.coordinatorLayout = coordinatorLayout;
        this.fileList = fileList;
        this.fileNameInput = fileNameInput;
        this.fileNameLayout = fileNameLayout;
        this.storageSpinner = storageSpinner;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
    /**
     * The subclass must store the model, mark it dirty and schedule a rebind so that the
     * visibility of the button and bottom bar follows the new config.
     */
    public abstract void setViewModel(co.we.torrent.base.ui.filemanager.FileManagerViewModel viewModel);
}
