/*
 * Presenter for the upgrade dialog: it turns an upgrade tap into a billing request and reports a
 * failed request through the router. On destruction it calls the billing manager once more and
 * clears the application's purchase component. Both collaborators come in through the constructor,
 * so whoever builds the presenter decides which instances it uses.
 */
package co.we.torrent.presentation.purchase.presenter;

import android.app.Activity;

import co.we.torrent.AndroidApplication;
import co.we.torrent.R;
import co.we.torrent.di.scopes.Purchase;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.presentation.purchase.view.UpgradeDialogView;
import co.we.torrent.repository.BillingManager;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

@Purchase
@InjectViewState
public class UpgradeDialogPresenter extends MvpPresenter<UpgradeDialogView> {

    private final AppRouter appRouter;
    private final BillingManager repository;

    @Inject
    public UpgradeDialogPresenter(AppRouter appRouter, BillingManager repository) {
        this.appRouter = appRouter;
        this.repository = repository;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        repository.isAppUpgradedWithBackup();
        AndroidApplication.clearPurchaseComponent();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void onUpgradeClicked(Activity activity) {
        // A false result from upgradeApp is the only case that shows the try-later message; on
        // true nothing is shown here.
        if (!repository.upgradeApp(activity)) {
            appRouter.showMessage(R.string.try_later_error);
        }
    }
}
