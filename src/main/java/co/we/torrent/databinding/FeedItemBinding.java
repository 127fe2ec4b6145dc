package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.R;

/**
 * Привязка элемента ленты без связанных переменных.
 */
public class FeedItemBinding extends StatusBaseBinding {
    /**
     * No expressions or includes. mapBindings finds the five child views by id in slots 1 to 5,
     * with the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator_cur_open_feed, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.url, 3);
        sViewsWithIds.put(R.id.error, 4);
        sViewsWithIds.put(R.id.last_update, 5);
    }


    @NonNull
    private final LinearLayout rootLayout;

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
        // No variable is ever registered, so no change can request a rebind.
        return false;
    }


    /**
     * Сбрасывает флаги изменений; привязываемых значений нет.
     */
    @Override
    protected void executeBindings() {
        // Only the flags are cleared, which is enough for hasPendingBindings to report false after
        // the first pass.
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
            // With nothing to bind, a single bit is enough to mark the layout as pending.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
    // endregion Методы - Перегрузка наследуемых


    public FeedItemBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, mapBindings( bindingComponent, root, 6, sIncludes, sViewsWithIds ) );
    }


    private FeedItemBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings ) {
        // 0 observed slots. The array indices must match the ids in sViewsWithIds.
        super( bindingComponent, root, 0, (TextView) bindings[4], (View) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag( null );
        super.setRootTag( root );
        invalidateAll();
    }
}
