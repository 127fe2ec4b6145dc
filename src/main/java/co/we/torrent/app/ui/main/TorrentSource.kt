/*
 * Four labels for a torrent's origin, including UNKNOWN.
 */
package co.we.torrent.app.ui.main

internal enum class TorrentSource {
    MAGNET, FILE_PICKER, CREATE_TORRENT, UNKNOWN
}
