package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Привязка панели приложения с панелью инструментов и вкладками.
 */
public class AppBarBinding extends ToolbarTabsBaseBinding {
    /**
     * No included layouts. The toolbar and tabs are found by id in slots 1 and 2, and the root is
     * slot 0, so mapBindings is asked for 3 slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
    }


    /**
     * The root AppBarLayout is held only to clear its binding tag.
     */
    @NonNull
    private final AppBarLayout appBarLayout;

    // Флаги изменённых привязок
    private long mDirtyFlags = -1L;


    // region Методы - Перегрузка наследуемых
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
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }


    /**
     * Сбрасывает флаги изменений; привязываемых значений нет.
     */
    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, since no views take bound values.
        synchronized( this ) {
            mDirtyFlags = 0L;
        };
    }
    /**
     * Помечает все привязки как изменённые и запрашивает повторную привязку.
     */
    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // Any nonzero value marks the layout as pending, and one bit suffices here.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
    // endregion Методы - Перегрузка наследуемых


    public AppBarBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, mapBindings( bindingComponent, root, 3, sIncludes, sViewsWithIds ) );
    }


    private AppBarBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings ) {
        // The base constructor takes the tabs before the toolbar, the reverse of their slot order
        // 1 and 2.
        super( bindingComponent, root, 0, (TabLayout) bindings[2], (Toolbar) bindings[1]);
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag( null );
        super.setRootTag( root );
        invalidateAll();
    }
}
