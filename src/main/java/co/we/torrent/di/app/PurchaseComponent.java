/*
 * Dagger subcomponent in the Purchase scope, with an empty module list, that exposes the upgrade
 * dialog presenter.
 */
package co.we.torrent.di.app;

import co.we.torrent.di.scopes.Purchase;
import co.we.torrent.presentation.purchase.presenter.UpgradeDialogPresenter;

import dagger.Subcomponent;

@Purchase
@Subcomponent(modules = {
})
public interface PurchaseComponent {

    UpgradeDialogPresenter getUpgradeDialogPresenter();
}
