/*
 * Fills TorrentsFragment's presenter field for the MVP library. getPresenterFields returns a
 * single descriptor that names the field "presenter", marks it LOCAL with no tag and
 * TorrentsPresenter as its class, asks the fragment's own providePresenter for the instance, and
 * then casts that instance into the field in bind.
 */
package co.we.torrent.presentation.main.ui;

import co.we.torrent.presentation.main.presenter.TorrentsPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TorrentsFragment$$PresentersBinder extends PresenterBinder<TorrentsFragment> {
    @Override
    public List<PresenterField<TorrentsFragment>> getPresenterFields() {
        List<PresenterField<TorrentsFragment>> list = new ArrayList<>();
        list.add(new TorrentsFragment$$PresentersBinder.presenterBinder());
        return list;
    }

    /**
     * Each call to getPresenterFields builds a new instance of this descriptor, so no state is
     * shared between fragments.
     */
    public class presenterBinder extends PresenterField<TorrentsFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, TorrentsPresenter.class);
        }

        @Override
        public void bind(TorrentsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter, the method this descriptor calls to create
            // the presenter, returns a TorrentsPresenter.
            target.presenter = (TorrentsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TorrentsFragment target) {
            return target.providePresenter();
        }
    }
}
