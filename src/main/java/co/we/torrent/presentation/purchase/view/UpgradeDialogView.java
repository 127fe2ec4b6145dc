/*
 * View contract for the upgrade dialog, declaring nothing beyond MvpView.
 */
package co.we.torrent.presentation.purchase.view;

import com.arellomobile.mvp.MvpView;

public interface UpgradeDialogView extends MvpView {

}
