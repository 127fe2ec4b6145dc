/*
 * Empty view state for UpgradeDialogView: the interface declares no methods, so this class adds no
 * commands beyond what MvpViewState provides.
 */
package co.we.torrent.presentation.purchase.view;

import com.arellomobile.mvp.viewstate.MvpViewState;

@SuppressWarnings("ViewerShouldBeInterface")
public class UpgradeDialogView$$State extends MvpViewState<co.we.torrent.presentation.purchase.view.UpgradeDialogView> implements co.we.torrent.presentation.purchase.view.UpgradeDialogView {
}
