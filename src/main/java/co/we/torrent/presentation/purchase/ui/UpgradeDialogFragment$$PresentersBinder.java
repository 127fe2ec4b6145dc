/*
 * Tells the MVP library which presenter field UpgradeDialogFragment has and how to fill it.
 * getPresenterFields returns a single entry. Its binder names the field, obtains the presenter
 * through the fragment's own providePresenter method and writes the result back into the
 * fragment's presenter field.
 */
package co.we.torrent.presentation.purchase.ui;

import co.we.torrent.presentation.purchase.presenter.UpgradeDialogPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDialogFragment$$PresentersBinder
        extends PresenterBinder<UpgradeDialogFragment> {

    @Override
    public List<PresenterField<UpgradeDialogFragment>> getPresenterFields() {
        List<PresenterField<UpgradeDialogFragment>> presenters =
                new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<UpgradeDialogFragment> {
        public presenterBinder() {
            // Field name, local presenter type, no tag, and the presenter class the field holds.
            super("presenter", PresenterType.LOCAL, null, UpgradeDialogPresenter.class);
        }

        @Override
        public void bind(UpgradeDialogFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-visible field, replacing whatever was
            // there.
            target.presenter = (UpgradeDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UpgradeDialogFragment target) {
            return target.providePresenter();
        }
    }
}
