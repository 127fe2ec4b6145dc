/*
 * Integer codes that choose whether a list shows all, queued or finished torrents.
 */
package co.we.torrent.models;

public class TorrentListType {

    public static final int ALL = 0;
    public static final int QUEUED = 1;
    public static final int FINISHED = 2;
}
