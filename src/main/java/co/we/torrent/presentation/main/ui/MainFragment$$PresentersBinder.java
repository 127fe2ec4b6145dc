/*
 * Connects MainFragment's presenter field to Moxy's presenter binding. getPresenterFields returns
 * a list holding one field descriptor. That descriptor's bind writes the supplied presenter into
 * target.presenter, and its providePresenter asks the fragment itself to create the instance.
 */
package co.we.torrent.presentation.main.ui;

import co.we.torrent.presentation.main.presenter.MainPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MainFragment$$PresentersBinder extends PresenterBinder<MainFragment> {
    public class presenterBinder extends PresenterField<MainFragment> {
        public presenterBinder() {
            // The field is registered under the tag "presenter" with LOCAL type, a null id and
            // MainPresenter as its concrete class.
            super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
        }

        @Override
        public void bind(MainFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter handed in is the MainPresenter that providePresenter
            // below created.
            target.presenter = (MainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainFragment delegated) {
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<MainFragment>> getPresenterFields() {
        List<PresenterField<MainFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }
}
