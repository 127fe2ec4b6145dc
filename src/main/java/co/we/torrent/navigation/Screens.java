/*
 * String keys that name the main, settings, splash and upgrade screens.
 */
package co.we.torrent.navigation;

public class Screens {

    public static final String MAIN = "main";
    public static final String SETTINGS = "settings";
    public static final String SPLASH = "splash";
    public static final String UPGRADE = "upgrade";
}
