/*
 * Immutable command that AppRouter.showDialog builds from a screen key and an arbitrary payload.
 * Both getters return these values unchanged, and either value may be null.
 */
package co.we.torrent.navigation;

import ru.terrakok.cicerone.commands.Command;

public class ShowDialog implements Command {

    private final String screenKey;
    private final Object data;

    public ShowDialog(String key, Object data) {
        this.screenKey = key;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
