/*
 * Opens a file in another app through a FileProvider content URI, picking a MIME type from the
 * file extension. openFile tries a typed view intent first; archives fall back to a store search.
 * Failures end in openAsGeneric, which retries with the wildcard type and finally logs and shows a
 * toast. Each attempt goes through createChooser.
 */
package co.we.torrent.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import co.we.torrent.R;
import co.we.torrent.app.core.CrashReporter;

import java.io.File;

public class FileOpener {

    /**
     * On API 21 and above FLAG_ACTIVITY_NEW_DOCUMENT is added; below it setFlags replaces every
     * flag already on the intent, including any grant flag added earlier.
     */
    private static void addReadPermission(Intent i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
    }

    private static Uri getFileUri(Context c, File f) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for that authority.
        return FileProvider.getUriForFile(c, c.getString(R.string.file_provider_authority), f);
    }

    /**
     * Null gives null, and a name without a dot in its last segment gives an empty string;
     * "a/b.tar.gz" gives "gz" and "v1.2/readme" gives "".
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) return null;
        int last = lastDotIndex(fileName);
        if (last == -1) return "";
        return fileName.substring(last + 1);
    }

    /**
     * Both branches apply addReadPermission the same way; openWithShown only decides whether the
     * intent is wrapped in a chooser titled with the openwith string.
     */
    private static Intent createChooser(Context mContext, boolean openWithShown, boolean withWritePermission, Intent genericIntent) {
        if (openWithShown) {
            if (withWritePermission) {
                addReadPermission(genericIntent);
            }
            return Intent.createChooser(genericIntent, mContext.getResources().getString(R.string.openwith));
        }
        if (withWritePermission) {
            addReadPermission(genericIntent);
        }
        return genericIntent;
    }

    public static int lastDotIndex(String filename) {
        if (filename == null) return -1;
        int extensionPos = filename.lastIndexOf('.');
        int lastUnixPos = lastSeparatorIndex(filename);
        // A dot before the last separator belongs to a directory: "a.b/c" has its dot at 1 and
        // separator at 3, giving -1.
        return lastUnixPos > extensionPos ? -1 : extensionPos;
    }

    public static int lastSeparatorIndex(String filename) {
        if (filename == null) return -1;
        // Covers both Unix and Windows separators; -1 when neither occurs.
        return Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
    }

    public static void openFile(File f, Context mContext, boolean openWithShown, boolean withWritePermission) {
        String extension = getFileExtension(f.getPath());
        String type = null;
        if (f.isDirectory()) {
            type = "*/*";
        } else {
            type = MimeTypes.getMimeType(extension);
        }
        Uri uri = getFileUri(mContext, f);
        Intent genericIntent = new Intent(Intent.ACTION_VIEW, uri);
        // A directory, an unknown extension or a blank type all go straight to the wildcard path.
        if (type == null || type.trim().length() == 0 || type.equals("*/*")) {
            openAsGeneric(uri, mContext, openWithShown, withWritePermission, genericIntent);
            return;
        }

        genericIntent.setDataAndType(uri, type);
        // Lets the receiving app read the content URI.
        genericIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (MimeTypes.isArchive(extension)) {
            openOrSearchMarket(uri, mContext, openWithShown, withWritePermission, genericIntent);
        } else {
            Intent i = createChooser(mContext, openWithShown, withWritePermission, genericIntent);
            try {
                mContext.startActivity(i);
            } catch (ActivityNotFoundException e) {
                openAsGeneric(uri, mContext, openWithShown, withWritePermission, genericIntent);
            }
        }
    }

    private static void openAsGeneric(Uri uri, Context mContext, boolean openWithShown, boolean withWritePermission, Intent genericIntent) {
        // Overwrites any type set earlier, so the same intent can be reused after a typed attempt
        // failed.
        genericIntent.setDataAndType(uri, "*/*");
        genericIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent i = createChooser(mContext, openWithShown, withWritePermission, genericIntent);
        try {
            mContext.startActivity(i);
        } catch (ActivityNotFoundException e2) {
            CrashReporter.logException(e2);
            Toast.makeText(mContext, R.string.noappfound, Toast.LENGTH_SHORT).show();
        }
    }

    private static void openOrSearchMarket(Uri uri, Context mContext, boolean openWithShown, boolean withWritePermission, Intent genericIntent) {

        try {
            Intent i = createChooser(mContext, openWithShown, withWritePermission, genericIntent);
            mContext.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No app can open the archive: offer a store search for one
            Uri marketUri = Uri.parse("market://search?q=application/zip");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try {
                mContext.startActivity(marketIntent);
            } catch (ActivityNotFoundException marketEx) {
                // Reached only when neither an archive handler nor a store app exists.
                openAsGeneric(uri, mContext, openWithShown, withWritePermission, genericIntent);
            }
        }
    }
}
