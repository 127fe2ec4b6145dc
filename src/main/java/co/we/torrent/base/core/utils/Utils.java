/*
 * Holds one-time startup migrations; migrateTray2SharedPreferences copies an old preference
 * database into the default SharedPreferences that SettingsRepository reads.
 */
package co.we.torrent.base.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;

public class Utils {
  /** Where the Tray preference store of older installs kept its items. */
  static final String TRAY_DATABASE = "tray.db";

  /**
   * Moves the settings an older install kept in the Tray preference store into the default
   * SharedPreferences, then deletes the store, so this runs once; a new install has no store and
   * nothing to move. Tray kept every value as a string: "true" and "false" come back as booleans.
   */
  public static void migrateTray2SharedPreferences(Context context) {
    File database = context.getDatabasePath(TRAY_DATABASE);
    if (!database.exists()) {
      return;
    }
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    // Both the database and the cursor close when this block ends, before the store is deleted.
    // Column 0 is KEY and column 1 is VALUE, in projection order.
    try (SQLiteDatabase tray = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
         Cursor items = tray.query("TrayPreferences", new String[] {"KEY", "VALUE"}, null, null, null, null, null)) {
      while (items.moveToNext()) {
        String key = items.getString(0);
        String value = items.getString(1);
        // Matching is exact: "true" becomes a boolean, but "TRUE" or "1" stay strings.
        if ("true".equals(value) || "false".equals(value)) {
          editor.putBoolean(key, Boolean.parseBoolean(value));
        } else {
          editor.putString(key, value);
        }
      }
    }
    // Reached only if reading succeeded: an exception above skips both the apply and the delete,
    // so the store is still there to read on the next run.
    editor.apply();
    context.deleteDatabase(TRAY_DATABASE);
  }
}
