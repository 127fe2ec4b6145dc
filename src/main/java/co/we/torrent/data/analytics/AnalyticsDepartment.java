/*
 * Events from the app that every analytics backend must report.
 */
package co.we.torrent.data.analytics;

public interface AnalyticsDepartment {

    void addedTorrent(String method);

    void searched();

    void torrentsDeleted();

    void downloadCompleted();

    void downloadFailed(String reason);

}
