/*
 * Supplies the view state for UpgradeDialogPresenter: each getViewState call builds a new
 * UpgradeDialogView$$State, which the MVP library places between the presenter and its attached
 * views.
 */
package co.we.torrent.presentation.purchase.presenter;

import co.we.torrent.presentation.purchase.view.UpgradeDialogView$$State;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UpgradeDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UpgradeDialogView$$State();
    }
}
