/*
 * Maps a file extension to a MIME type and tells whether it names an archive. The static block
 * fills TYPES once when the class loads. getMimeType reads TYPES and, on a miss, asks the
 * platform's MimeTypeMap, while isArchive consults only the ARCHIVES set. Both lower-case their
 * input with Locale.ROOT, so callers may pass any case but must strip the dot: ".mp4" matches
 * nothing in the table.
 */
package co.we.torrent.app.util;

import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * MIME types by file extension (without the dot, any case) for FileOpener. Extensions missing
 * from the table are asked of the platform's MimeTypeMap; unknown ones give null.
 */
public class MimeTypes {

    /**
     * Independent of TYPES: lz, lzma, z and cab count as archives here even though the table has
     * no type for them, so getMimeType leaves those to MimeTypeMap.
     */
    private static final Set<String> ARCHIVES = new HashSet<>(Arrays.asList(
            "zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz", "lz", "lzma", "z", "cab", "iso"));

    /**
     * Must stay declared above the static block, which runs in text order and would otherwise call
     * put on a null map.
     */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        put("text/plain", "txt", "log", "nfo", "srt", "sub", "ass", "ssa", "vtt", "csv");
        put("text/html", "htm", "html");
        put("application/pdf", "pdf");
        put("application/epub+zip", "epub");
        put("application/x-mobipocket-ebook", "mobi");
        put("application/msword", "doc");
        put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        put("application/vnd.android.package-archive", "apk");
        put("application/x-bittorrent", "torrent");
        put("image/jpeg", "jpg", "jpeg");
        put("image/png", "png");
        put("image/gif", "gif");
        put("image/bmp", "bmp");
        put("image/webp", "webp");
        put("audio/mpeg", "mp3");
        put("audio/flac", "flac");
        put("audio/ogg", "ogg", "oga");
        put("audio/x-wav", "wav");
        put("audio/mp4", "m4a", "aac");
        put("video/mp4", "mp4", "m4v");
        put("video/x-matroska", "mkv");
        put("video/x-msvideo", "avi");
        put("video/webm", "webm");
        put("video/quicktime", "mov");
        put("video/3gpp", "3gp");
        put("video/mpeg", "mpg", "mpeg");
        put("video/x-ms-wmv", "wmv");
        put("video/x-flv", "flv");
        put("application/zip", "zip");
        put("application/x-rar-compressed", "rar");
        put("application/x-7z-compressed", "7z");
        put("application/x-tar", "tar");
        put("application/gzip", "gz", "tgz");
        put("application/x-bzip2", "bz2");
        put("application/x-xz", "xz");
        put("application/x-iso9660-image", "iso");
    }

    /**
     * Maps each extension to the same type; a later put of an extension already present replaces
     * its earlier type.
     */
    private static void put(String type, String... extensions) {
        for (String extension : extensions) {
            TYPES.put(extension, type);
        }
    }

    public static String getMimeType(String extension) {
        if (extension == null || extension.isEmpty()) return null;
        // Locale.ROOT keeps case folding the same on every device: "MKV" becomes "mkv" and so
        // video/x-matroska, whatever the user's locale.
        String key = extension.toLowerCase(Locale.ROOT);
        String type = TYPES.get(key);
        return type != null ? type : MimeTypeMap.getSingleton().getMimeTypeFromExtension(key);
    }

    public static boolean isArchive(String extension) {
        return extension != null && ARCHIVES.contains(extension.toLowerCase(Locale.ROOT));
    }
}
