/*
 * Path helpers that split out file names and extensions, plus openFile, which opens a file in
 * another app through a FileProvider content URI. openFile picks a MIME type from the extension,
 * or the wildcard type for directories, and builds a VIEW intent with a read grant. If that fails
 * it falls back step by step. Archives go through sendZip, which tries a market search first. An
 * unknown type, or a failed start, goes to openUnknownFile, which retries with the wildcard type
 * and finally shows a toast. getIntent applies the chooser and new-task options on every attempt.
 */
package co.we.torrent.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import co.we.torrent.R;

import com.crashlytics.android.Crashlytics;

import java.io.File;

import timber.log.Timber;

public class FileStorageUtils {

    public static final char EXTENSION_SEPARATOR = '.';

    /**
     * Returned by the index helpers when there is no separator or no extension.
     */
    private static final int NOT_FOUND = -1;
    private static final char WINDOWS_SEPARATOR = '\\';
    private static final char UNIX_SEPARATOR = '/';

    /**
     * On Lollipop and above the flag is added. Below it, the task flags are added, so flags already
     * on the intent (such as the read grant) stay.
     */
    private static void applyNewDocFlag(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        else
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
    }

    /**
     * The authority in file_provider_authority must belong to a FileProvider whose paths cover the
     * file; otherwise getUriForFile throws IllegalArgumentException.
     */
    private static Uri fileToUri(final Context context, final File file) {
        return FileProvider.getUriForFile(context,
                context.getString(R.string.file_provider_authority), file);
    }

    /**
     * Returns the text after the last dot, or "" when that dot is missing or lies in a directory
     * part. Example: "a/b.tar.gz" gives "gz"; "dir.v2/file" gives "", since the slash at 6 comes
     * after the dot at 3.
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        if (index == NOT_FOUND) {
            return "";
        } else {
            return filename.substring(index + 1);
        }
    }

    /**
     * Returns everything after the last / or \, so "x/y.txt" gives "y.txt"; a path with no
     * separator comes back whole because -1 plus one is 0.
     */
    public static String getFileExtensionName(String path) {
        if (path == null) {
            return null;
        }
        int index = indexOfLastSeparator(path);
        return path.substring(index + 1);
    }

    /**
     * Returns the last path segment without its extension; only the last dot counts, so
     * "a/b.tar.gz" gives "b.tar" and "a/README" gives "README".
     */
    public static String getFileName(final String filename) {
        if (filename == null) {
            return null;
        }
        final int index = indexOfExtension(filename);
        if (index == NOT_FOUND) {
            return filename.substring(indexOfLastSeparator(filename) + 1);
        }

        return filename.substring(indexOfLastSeparator(filename) + 1, index);
    }

    /**
     * The intent passed in is changed in place. With showAlways, the new-task flags go on the
     * inner intent before it is wrapped in a chooser titled openwith, so the app the user picks
     * receives them.
     */
    private static Intent getIntent(Context context, boolean showAlways, boolean newTask,
                                    Intent viewIntent) {
        if (showAlways) {
            if (newTask)
                applyNewDocFlag(viewIntent);
            viewIntent = Intent.createChooser(viewIntent,
                    context.getResources().getString(R.string.openwith));
        } else if (newTask)
            applyNewDocFlag(viewIntent);
        return viewIntent;
    }

    /**
     * Returns -1 when there is no dot, or when the last dot lies before the last separator and so
     * belongs to a directory name.
     */
    public static int indexOfExtension(String filename) {
        if (filename == null) {
            return NOT_FOUND;
        }
        final int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR);
        final int lastSeparator = indexOfLastSeparator(filename);
        return lastSeparator > extensionPos ? NOT_FOUND : extensionPos;
    }

    /**
     * Taking the larger of the two positions makes paths with mixed / and \ separators work; the
     * result is -1 when neither separator is present.
     */
    public static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return NOT_FOUND;
        }
        final int lastUnixPos = filename.lastIndexOf(UNIX_SEPARATOR);
        final int lastWindowsPos = filename.lastIndexOf(WINDOWS_SEPARATOR);
        return Math.max(lastUnixPos, lastWindowsPos);
    }

    private static boolean isExist(String file) {
        Timber.i("path ex %s result: %s", file, new File(file).exists());
        return new File(file).exists();
    }

    /**
     * Open file by opening a dialog
     *
     * @param file          file to open
     * @param context       context used to launch dialogs
     * @param showAlways    always show chooser dialog
     * @param showAsNewTask show in new task
     */
    public static void openFile(final File file, final Context context, final boolean showAlways,
                                final boolean showAsNewTask) {
        String extension = FileStorageUtils.getExtension(file.getPath());

        String type;
        // Directories get the wildcard type, which sends them down the unknown-file path below.
        if (file.isDirectory()) {
            type = "*/*";
        } else {
            type = MimeTypes.getMimeType(extension);
        }

        Uri uri = fileToUri(context, file);
        Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
        // A null or blank type from getMimeType is treated like the wildcard.
        if (type == null || type.trim().length() == 0 || type.equals("*/*")) {
            openUnknownFile(uri, context, showAlways, showAsNewTask, viewIntent);
            return;
        }

        // Data and type are set in one call because setting either one alone clears the other.
        viewIntent.setDataAndType(uri, type);
        // grant read access to the content uri
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Archive extensions skip the direct start so that sendZip can offer a market search if no
        // app opens them.
        if (MimeTypes.isArchive(extension)) {
            sendZip(uri, context, showAlways, showAsNewTask, viewIntent);
            return;
        }

        Intent startIntent = getIntent(context, showAlways, showAsNewTask, viewIntent);
        try {
            context.startActivity(startIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            // The retry reuses viewIntent, which may already carry the new-task flags; adding them
            // again changes nothing, since flags are ORed.
            openUnknownFile(uri, context, showAlways, showAsNewTask, viewIntent);
        }
    }

    /**
     * Open unknown file
     *
     * @param uri           file uri
     * @param context       context
     * @param showAlways    always show in chooser
     * @param showAsNewTask show as new task
     * @param viewIntent    setup intent
     */
    private static void openUnknownFile(final Uri uri, final Context context,
                                        final boolean showAlways, final boolean showAsNewTask,
                                        Intent viewIntent) {
        // Replaces any earlier type, so that every app that accepts the URI can match.
        viewIntent.setDataAndType(uri, "*/*");
        // grant read access to the content uri
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        viewIntent = getIntent(context, showAlways, showAsNewTask, viewIntent);
        try {
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            // Last fallback: log the error locally and to Crashlytics, then tell the user that no
            // app was found.
            Timber.e(e);
            Crashlytics.logException(e);
            Toast.makeText(context, R.string.noappfound, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Send zip
     *
     * @param uri           file uri
     * @param context       context
     * @param showAlways    always show dialog
     * @param showAsNewTask as new task
     * @param viewIntent    intent
     */
    private static void sendZip(Uri uri, final Context context, final boolean showAlways,
                                final boolean showAsNewTask, Intent viewIntent) {
        try {
            // The chooser and new-task options apply here just as on the normal path.
            context.startActivity(getIntent(context, showAlways, showAsNewTask, viewIntent));
        } catch (ActivityNotFoundException e) {
            // no app can open archives, search the market for one
            Uri marketUri = Uri.parse("market://search?q=application/zip");
            // The market intent has no read grant or new-task flag, because it only looks for an
            // app and does not open the file.
            Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
            try {
                context.startActivity(marketIntent);
            } catch (ActivityNotFoundException e1) {
                // With no market app either, fall back to the wildcard open, which ends in the
                // toast if that fails too.
                openUnknownFile(uri, context, showAlways, showAsNewTask, viewIntent);
            }
        }
    }
}
