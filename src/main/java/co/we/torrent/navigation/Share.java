/*
 * Data-free command object that AppRouter.share passes to executeCommands.
 */
package co.we.torrent.navigation;

import ru.terrakok.cicerone.commands.Command;

public class Share implements Command {
}
