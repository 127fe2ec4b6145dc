/*
 * Reports app events through the YandexMetrica library, with one event name per method.
 * addedTorrent and downloadFailed send a one-entry attribute map keyed by METHOD or REASON. The
 * other three send only the event name.
 */
package co.we.torrent.data.analytics;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

import static co.we.torrent.data.analytics.AnalyticsConstants.ADDED_TORRENT;
import static co.we.torrent.data.analytics.AnalyticsConstants.DOWNLOAD_COMPLETED;
import static co.we.torrent.data.analytics.AnalyticsConstants.DOWNLOAD_FAILED;
import static co.we.torrent.data.analytics.AnalyticsConstants.METHOD;
import static co.we.torrent.data.analytics.AnalyticsConstants.REASON;
import static co.we.torrent.data.analytics.AnalyticsConstants.SEARCHED;
import static co.we.torrent.data.analytics.AnalyticsConstants.TORRENTS_DELETED;

public class AppMetricaAnalDepartment implements AnalyticsDepartment {

    /**
     * Sent instead of a null failure reason, so the REASON attribute always has a value.
     */
    public static final String NO_REASON = "unknown";

    public AppMetricaAnalDepartment() {
    }

    @Override
    public void addedTorrent(String method) {
        // A new map is built on each call, so events never share attributes; a null method is put
        // in unchanged.
        Map<String, Object> data = new HashMap<>();
        data.put(METHOD, method);
        YandexMetrica.reportEvent(ADDED_TORRENT, data);
    }

    @Override
    public void searched() {
        YandexMetrica.reportEvent(SEARCHED);
    }

    @Override
    public void torrentsDeleted() {
        YandexMetrica.reportEvent(TORRENTS_DELETED);
    }

    @Override
    public void downloadCompleted() {
        YandexMetrica.reportEvent(DOWNLOAD_COMPLETED);
    }

    @Override
    public void downloadFailed(String reason) {
        Map<String, Object> data = new HashMap<>();
        data.put(REASON, reason == null ? NO_REASON: reason);
        YandexMetrica.reportEvent(DOWNLOAD_FAILED, data);
    }
}
