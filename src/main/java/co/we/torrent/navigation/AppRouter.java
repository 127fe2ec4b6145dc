/*
 * Singleton Cicerone router with app-specific commands on top of the standard ones. Each method
 * wraps its arguments in a command object and passes it to executeCommands, where the attached
 * navigator carries it out. The arguments are passed through unchecked.
 */
package co.we.torrent.navigation;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.terrakok.cicerone.Router;

@Singleton
public class AppRouter extends Router {

    @Inject
    public AppRouter() {
    }

    public void openLink(String route) {
        executeCommands(new OpenBrowser(route));
    }

    public void search(String route) {
        executeCommands(new Search(route));
    }

    public void share() {
        executeCommands(new Share());
    }

    public void showDialog(String key, Object data) {
        executeCommands(new ShowDialog(key, data));
    }

    public void showMessage(int messageId) {
        executeCommands(new SystemLocalizedMessage(messageId));
    }
}
