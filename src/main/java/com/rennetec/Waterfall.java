/*
 * Keeps an ordered list of ad slots built from a server JSON response, loads them, and either
 * shows the first usable one or reports it to a listener. Deserialize turns the "waterfall" object
 * into a Waterfall by building one Ad per recognised item type, then sorts the ads by position and
 * renumbers them 0..n-1. load() starts a run. By default it goes group by group in ascending
 * priority; otherwise it loads every ad at once. Each run fills an AdRequest array indexed by
 * position and moves a shared cursor past failed slots to the first loaded one. Each group or flat
 * run ends with a fill report sent over a web socket, and showing an ad sends a separate report
 * for that ad. The loading, waitingForAdLoad and newRequestWithAutoShow fields let a load() call
 * made during a run be replayed once the run ends.
 */
package com.rennetec;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rennetec.consent.ConsentStorage;
import com.rennetec.network.Ad;
import com.rennetec.network.AdRequest;
import com.rennetec.network.AmazonAds;
import com.rennetec.network.AppLovin;
import com.rennetec.network.ChartboostNetwork;
import com.rennetec.network.Facebook;
import com.rennetec.network.Flurry;
import com.rennetec.network.InMobi;
import com.rennetec.network.IronSourceNetwork;
import com.rennetec.network.MoPub;
import com.rennetec.network.StartApp;
import com.rennetec.network.doubleduck.Dfp;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The list itself holds the ads. Run code uses getPosition() both as an index into the result
 * array and as a list index in showAd, so positions must equal list indices, which the
 * deserializer's renumbering guarantees.
 */
class Waterfall extends ArrayList<Ad> {

    /**
     * Keys and type values for the two JSON reports. The fill report carries type, sdkVersion and
     * items, and each item carries the network name under "type", plus position, fill, tag and an
     * optional extra.
     */
    private static final String FILL_REPORT_TYPE = "fillReport";
    /**
     * Type value of the per-show report built by buildTrueCpmReport, which stores the position
     * under WATERFALL_POSITION_KEY rather than POSITION_KEY.
     */
    private static final String TRUE_CPM_REPORT_TYPE = "showAd";
    private static final String FILL_KEY = "fill";
    private static final String TAG_KEY = "tag";
    private static final String TYPE_KEY = "type";
    private static final String POSITION_KEY = "position";
    private static final String SDK_VERSION_KEY = "sdkVersion";
    private static final String ITEMS_KEY = "items";
    private static final String WATERFALL_ID_KEY = "waterfallId";
    private static final String PACKAGE_NAME_KEY = "package";
    private static final String API_TOKEN_KEY = "apiToken";
    private static final String NETWORK_NAME_KEY = "network";
    private static final String WATERFALL_POSITION_KEY = "waterfallPositionKey";
    private static final String EXTRA_DETAILS_KEY = "extra";

    /**
     * True from the start of a run until it ends. While it is set, load() only records a replay
     * request.
     */
    private boolean loading = false;
    /**
     * Set by load() when called during a run and cleared by the completion handler that replays
     * it.
     */
    private boolean waitingForAdLoad = false;
    /**
     * Auto-show flag of the deferred load() call. The parameters of the same name in the load
     * methods shadow this field, so the code reads it through "this".
     */
    private boolean newRequestWithAutoShow = false;
    /**
     * Makes the ad at the cursor be shown directly instead of only reported. It is cleared at the
     * end of every group (priority path) or run (flat path).
     */
    private boolean forceAutoShow = false;
    /**
     * Set only through the two-argument constructor.
     */
    private boolean failed = false;
    /**
     * True by default, so load() takes the priority-group path unless the JSON turns it off.
     */
    private boolean priorityGroupsEnabled = true;
    private Server server;

    /**
     * Show report waiting to be sent. It is built just before showAd and cleared by
     * sendTrueCpmReport once the socket opens or fails.
     */
    private JSONObject trueCpmReport;
    private InnerAdListener adListener;
    private long ttl;
    private String waterfallId;
    private String apiToken;
    private String appPackageName;
    private static String TAG = "Rennetec_Waterfall";

    /**
     * The deserializer attaches the listener and adds the ads after this constructor returns.
     */
    public Waterfall(Server server,String appPackageName,String apiToken, String waterfallId, long ttl) {
        this.server = server;
        this.waterfallId = waterfallId;
        this.ttl = ttl;
        this.appPackageName = appPackageName;
        this.apiToken = apiToken;
    }

    /**
     * Leaves id, token, package name and ttl at their Java defaults, so only isFailed and the
     * server are meaningful.
     */
    public Waterfall(Server server, boolean failed) {
        this.server = server;
        this.failed = failed;
    }


    /**
     * Describes the ad about to be shown: network name, position and optional extra details, plus
     * package, token and waterfall id. org.json drops a key whose value is null, so an unset token
     * or package is simply left out. A put that throws is printed, and the partial report is
     * returned.
     */
    private JSONObject buildTrueCpmReport(AdRequest request){
        JSONObject report = new JSONObject();
        try {
            report.put(TYPE_KEY, TRUE_CPM_REPORT_TYPE);
            report.put(SDK_VERSION_KEY, 7);
            report.put(PACKAGE_NAME_KEY, appPackageName);
            report.put(API_TOKEN_KEY, apiToken);
            report.put(WATERFALL_ID_KEY, waterfallId);
            report.put(NETWORK_NAME_KEY, request.getAd().getNetworkName());
            report.put(WATERFALL_POSITION_KEY, request.getAd().getPosition());
            if(request.getAd().getExtraDetailsForReport() != null){
                report.put(EXTRA_DETAILS_KEY, request.getAd().getExtraDetailsForReport());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return report;
    }

    /**
     * A TreeMap iterates keys in ascending order, so lower priority numbers form earlier groups.
     * Each group keeps list order, which is position order. Example: priorities [1,0,1] at
     * positions 0,1,2 give {0:[pos1], 1:[pos0,pos2]}.
     */
    private synchronized Map<Integer, List<Ad>> groupsByPriority() {
        Map<Integer, List<Ad>> priorities = new TreeMap<>();
        for (Ad ad : this) {
            if (priorities.get(ad.getPriority()) == null) {
                priorities.put(ad.getPriority(), new ArrayList<>());
            }
            priorities.get(ad.getPriority()).add(ad);
        }
        return priorities;
    }

    /**
     * Loads one group, then calls itself from the completion handler for the next group. The
     * iterator, result array and cursor belong to one run and are shared by all its groups.
     * Results arrive in completion order, not position order.
     */
    private void loadByGroups(final Iterator<List<Ad>> groupIt, final AdRequest[] requests,
                              final AtomicInteger currentPosition, final int waterfallSize, boolean newRequestWithAutoShow, Bundle request) {
        
        // check is there ads to load in this waterfall
        if (!groupIt.hasNext()) {
            // Reached when the groups run out with no loaded ad at the cursor, or at once for an
            // empty waterfall. The run ends here, and the listener is told of the failure if one
            // is set.
            Timber.tag(TAG).i("No fill for you ;)");
            loading = false;
            if(adListener != null){
                adListener.onAdFailed();
            }
            return;
        }

        List<Ad> group = groupIt.next();

        StringBuilder chain = new StringBuilder();
        chain.append("New group:\n");
        for (Ad ad: group) {
            chain.append("\t" + ad.getNetworkName() + "\n");
        }
        Timber.tag(TAG).i("%s", chain.toString());
        // Example with pos0 at priority 1 and pos1 at priority 0: group 0 loads pos1, which is
        // stored but is not at cursor 0. Completion finds slot 0 null and moves on. Group 1 then
        // delivers pos0 as failed, and the cursor advances to the loaded pos1.
        loadChunk(group, request).doOnNext((AdRequest req) -> {
            final int ind = req.getAd().getPosition();
            if (ind < 0 || ind > waterfallSize) {
                return;
            }

            // Stores each result at its position so the cursor walk can find it whatever order
            // results arrive in.
            requests[ind] = req;
            Timber.tag(TAG).i(requests[ind].getAd().getNetworkName()+" loaded: "+requests[ind].isLoaded()+" pos: "+ind+" current: "+currentPosition.get());
            // Only the result at the cursor can trigger a decision; later results just wait in the
            // array. Example: results for 0..2 arrive as 2 loaded, 0 failed, 1 failed. The 0
            // result moves the cursor to 1 and stops at the empty slot. The 1 result moves it to
            // 2, which is loaded and becomes ready.
            if (ind == currentPosition.get()) {
                if (!req.isLoaded()) {
                    // let's look for first loaded ad with higher position
                    // that could be first filled impression in a chunk
                    do {
                        // Past the last slot nothing is ready. The completion handler then sees
                        // cursor >= size and carries on.
                        if (currentPosition.incrementAndGet() >= waterfallSize) {
                            return;
                        }
                        // An empty slot means that position's result has not arrived yet, or
                        // belongs to a later group. The walk resumes when that result arrives at
                        // the cursor.
                        if (requests[currentPosition.get()] == null) {
                            return;
                        }
                    } while (!requests[currentPosition.get()].isLoaded());

                    Timber.tag(TAG).w("OnAdReady(Chain) %s", requests[currentPosition.get()].getAd().getNetworkName());
                    // The report must be built before showAd, because showAd immediately calls
                    // sendTrueCpmReport, which does nothing when the field is null.
                    if (forceAutoShow || newRequestWithAutoShow) {
                        trueCpmReport = buildTrueCpmReport(requests[currentPosition.get()]);
                        showAd(requests[currentPosition.get()].getAd());
                    } else {
                        // Without auto-show, the ad is only handed to the listener. Nothing is
                        // shown.
                        if(adListener != null)
                            adListener.onAdLoaded(requests[currentPosition.get()].getAd());
                    }
                } else {
                    Timber.tag(TAG).w("OnAdReady " + requests[currentPosition.get()].getAd().getNetworkName());
                    if (forceAutoShow || newRequestWithAutoShow) {
                        trueCpmReport = buildTrueCpmReport(requests[currentPosition.get()]);
                        showAd(requests[currentPosition.get()].getAd());
                    } else {
                        if(adListener != null)
                            adListener.onAdLoaded(requests[currentPosition.get()].getAd());
                    }
                }
            }
        }).doOnComplete(() -> {
            // even that we should receive items as they are being loaded up to our waterfall position
            // we assume that feature does not loaded on time and we have to check it manually here
            Timber.tag(TAG).w("Stop loading");
            // Clearing here means forced auto-show only applies to results that reach the cursor
            // during the first group.
            forceAutoShow = false;
            // The size check has to come first. With an empty waterfall the array has no slots,
            // and indexing it would throw. The other checks rely on the same short-circuit order.
            // The run stays loading until its last group: loadByGroups clears the flag when no
            // group is left.
            if (waterfallSize < 1
                    || currentPosition.get() >= waterfallSize
                    || requests[currentPosition.get()] == null
                    || !requests[currentPosition.get()].isLoaded()) {
                loadByGroups(groupIt, requests, currentPosition, waterfallSize, newRequestWithAutoShow, request);
            } else {
                loading = false;
            }
            // A load() call made while this run loaded is replayed once it has ended, through
            // load(), with its auto-show flag. The flag is then reset. Inside this lambda, "this"
            // refers to the Waterfall, so the field is read, not the parameter of the same name.
            if (!loading && waitingForAdLoad) {
                waitingForAdLoad = false;
                load(this.newRequestWithAutoShow, request);
                this.newRequestWithAutoShow = false;
            }
            // Sent after every group with the whole array so far. A run of two groups therefore
            // sends two reports, and the second includes the first group's entries again.
            sendReport(requests);
        })
        .subscribe();
    }

    /**
     * Runs on the computation scheduler, and nothing observes the emitted value. Only non-null
     * slots become items, so positions never loaded are left out. Errors while building or opening
     * are passed to the crash logger, and the emitter still completes.
     */
    private void sendReport(final AdRequest[] results) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> e) throws Exception {

                final JSONObject report = new JSONObject();
                try {
                    report.put(TYPE_KEY, FILL_REPORT_TYPE);
                    report.put(SDK_VERSION_KEY, 7);
                    JSONArray items = new JSONArray();
                    for (AdRequest result : results) {
                        if (result != null) {
                            JSONObject item = new JSONObject();
                            item.put(TYPE_KEY, result.getAd().getNetworkName());
                            item.put(POSITION_KEY, result.getAd().getPosition());
                            item.put(FILL_KEY, result.isLoaded());
                            item.put(TAG_KEY, result.getAd().getLastTag());
                            if(result.getAd().getExtraDetailsForReport() != null){
                                item.put(EXTRA_DETAILS_KEY, result.getAd().getExtraDetailsForReport());
                            }
                            items.put(item);
                        }
                    }

                    report.put(ITEMS_KEY, items);

                    Timber.tag(TAG).i(report.toString());

                    // The report is sent only from onOpen. A failed connection closes the socket
                    // and the report is lost.
                    server.socket(new WebSocketListener() {
                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            super.onFailure(webSocket, t, response);
                            // 1000 is the normal-closure code of the WebSocket standard.
                            webSocket.close(1000, null);
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            super.onMessage(webSocket, text);
                            Timber.tag(TAG).i("Report onMessage %s", text);
                        }

                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            super.onOpen(webSocket, response);
                            try {
                                // The report is queued before close(), and the socket closes after
                                // sending the queued message.
                                webSocket.send(report.toString());
                            }
                            catch (Exception exception) {
                                RennetecCrashlyticsUtils.logException(exception);
                            }
                            webSocket.close(1000, null);
                        }
                    });
                } catch (Exception err) {
                    RennetecCrashlyticsUtils.logException(err);
                }

                e.onNext(true);
                e.onComplete();
            }
        })
        .subscribeOn(Schedulers.computation())
        .subscribe();
    }

    /**
     * Does nothing when no show report is pending. The listener reads the field when the socket
     * opens, not now, so a report built in between is the one that gets sent.
     */
    private void sendTrueCpmReport(){
        if(trueCpmReport == null){
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> e) throws Exception {
                try {
                    Timber.tag(TAG).i("TrueCpm report");
                    server.socket(new WebSocketListener() {
                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            super.onFailure(webSocket, t, response);
                            // Cleared on failure too, so a failed send is not retried by a later
                            // call.
                            trueCpmReport = null;
                            webSocket.close(1000, null);
                        }

                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            super.onOpen(webSocket, response);
                            try {
                                webSocket.send(trueCpmReport.toString());
                                // log the report without the api token
                                JSONObject logged = new JSONObject(trueCpmReport.toString());
                                logged.remove(API_TOKEN_KEY);
                                Timber.tag(TAG).i(logged.toString());
                            }catch (Exception err){
                                err.printStackTrace();
                            }
                            // Cleared after sending so the same report is not sent twice.
                            trueCpmReport = null;
                            webSocket.close(1000, null);
                        }
                    });
                } catch (Exception err) {
                    err.printStackTrace();
                }

                e.onNext(true);
                e.onComplete();
            }
        })
        .subscribeOn(Schedulers.computation())
        .subscribe();
    }

    public long getTTL() {
        return ttl;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Synchronized with loadByPriority and groupsByPriority. Calls made while a run is loading
     * collapse into one replay that uses the last caller's auto-show flag.
     */
    public synchronized void load(boolean newRequestWithAutoShow, Bundle request) {
        Timber.tag(TAG).w("try to load %s", loading);
        if (loading) {
            waitingForAdLoad = true;
            this.newRequestWithAutoShow = newRequestWithAutoShow;
            return;
        }

        loading = true;
        Timber.tag(TAG).w("loading");

        // The run stays marked as loading; loadByGroups clears the flag when it finishes.
        if (priorityGroupsEnabled) {
            loadByPriority(newRequestWithAutoShow, request);
            return;
        }

        // Flat path: every ad is loaded at once and handled as one group.
        final int waterfallSize = this.size();

        final AtomicInteger currentPosition = new AtomicInteger();
        // One slot per ad, indexed by position. A slot stays null until that ad's result arrives.
        final AdRequest[] requests = new AdRequest[waterfallSize];

        // flatMap subscribes to every ad's load at once on computation threads. A timeout or error
        // becomes a not-loaded AdRequest, so one failing network cannot end the merged stream with
        // an error.
        Observable.range(0, waterfallSize)
                .flatMap(ind -> get(ind)
                        .load(request)
                        .timeout(RenneTec.AD_LOADING_TIMEOUT, TimeUnit.MILLISECONDS)
                        .onErrorReturnItem(new AdRequest(get(ind), false))
                        .subscribeOn(Schedulers.computation()))
                .doOnNext(req -> {
                    // Same cursor rule as in loadByGroups: only the result at the cursor triggers
                    // a show or callback.
                    final int ind = req.getAd().getPosition();
                    if (ind < 0 || ind > waterfallSize) {
                        return;
                    }

                    requests[ind] = req;
                    Timber.tag(TAG).i("%s %s", requests[ind].getAd().getNetworkName(), requests[ind].isLoaded());
                    if (ind == currentPosition.get()) {
                        if (!req.isLoaded()) {

                            // let's look for first loaded ad with higher position
                            // that could be first filled impression in a chunk
                            do {
                                if (currentPosition.incrementAndGet() >= waterfallSize) {
                                    return;
                                }
                                if (requests[currentPosition.get()] == null) {
                                    return;
                                }
                            } while (!requests[currentPosition.get()].isLoaded());

                            Timber.tag(TAG).i("OnAdReady(Chain) %s", requests[currentPosition.get()].getAd().getNetworkName());
                            if (forceAutoShow || newRequestWithAutoShow) {
                                trueCpmReport = buildTrueCpmReport(requests[currentPosition.get()]);
                                showAd(requests[currentPosition.get()].getAd());
                            } else {
                                if(adListener != null)
                                    adListener.onAdLoaded(requests[currentPosition.get()].getAd());
                            }
                        } else {
                            Timber.tag(TAG).i("OnAdReady " + requests[currentPosition.get()].getAd().getNetworkName());
                            if (forceAutoShow || newRequestWithAutoShow) {
                                trueCpmReport = buildTrueCpmReport(requests[currentPosition.get()]);
                                showAd(requests[currentPosition.get()].getAd());
                            } else {
                                if(adListener != null)
                                    adListener.onAdLoaded(requests[currentPosition.get()].getAd());
                            }
                        }
                    }
                }).doOnError(ex -> Timber.tag(TAG).e(ex.getMessage()))
                .doOnComplete(() -> {
                    // even that we should receive items as they are being loaded up to our waterfall position
                    // we assume that feature does not loaded on time and we have to check it manually here
                    Timber.tag(TAG).w("Stop loading");
                    // Cleared before the replay check so that the load() call below can start a
                    // new run instead of being deferred again.
                    loading = false;
                    forceAutoShow = false;
                    // Same short-circuit order as in loadByGroups: the size test protects the
                    // array access when the waterfall is empty. With no ad ready at the cursor,
                    // onAdFailed fires once per run.
                    if (waterfallSize < 1
                            || currentPosition.get() >= waterfallSize
                            || requests[currentPosition.get()] == null
                            || !requests[currentPosition.get()].isLoaded()) {
                        Timber.tag(TAG).i("No fill for you ;)");
                        if(adListener != null){
                            adListener.onAdFailed();
                        }
                    }
                    // Replays a deferred load() once, then resets the stored auto-show flag.
                    if (waitingForAdLoad) {
                        waitingForAdLoad = false;
                        load(this.newRequestWithAutoShow, request);
                        this.newRequestWithAutoShow = false;
                    }
                    sendReport(requests);
                })
                .subscribe();
    }

    /**
     * Builds a fresh result array and cursor for this run and starts with the
     * lowest-priority-number group. It does not set the loading flag itself; load() does that
     * before calling it.
     */
    public synchronized void loadByPriority(boolean newRequestWithAutoShow, Bundle request) {
        final Map<Integer, List<Ad>> priorities = groupsByPriority();
        final Iterator<List<Ad>> groupIt = priorities.values().iterator();

        final int waterfallSize = this.size();
        final AtomicInteger currentPosition = new AtomicInteger();
        final AdRequest[] requests = new AdRequest[waterfallSize];

        loadByGroups(groupIt, requests, currentPosition, waterfallSize, newRequestWithAutoShow, request);
    }

    /**
     * Applies the same timeout and error-to-item handling as the flat path. The stream emits in
     * completion order and completes once every ad in the chunk has produced one item.
     */
    public Observable<AdRequest> loadChunk(final List<Ad> chunk, Bundle request) {
        return Observable.range(0, chunk.size())
                .flatMap(ind -> chunk.get(ind)
                        .load(request)
                        .timeout(RenneTec.AD_LOADING_TIMEOUT, TimeUnit.MILLISECONDS)
                        .onErrorReturnItem(new AdRequest(chunk.get(ind), false))
                        .subscribeOn(Schedulers.computation()));
    }

    public void setAdListener(InnerAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Read when a result reaches the cursor, so it also affects a run that is already in progress.
     */
    public void setForceAutoShow(boolean autoShow) {
        this.forceAutoShow = autoShow;
    }

    /**
     * Read only when load() starts a run.
     */
    public void setPriorityGroupsEnabled(boolean priorityGroupsEnabled) {
        this.priorityGroupsEnabled = priorityGroupsEnabled;
    }

    public void setTTL(long ttl) {
        this.ttl = ttl;
    }

    /**
     * Sends any pending show report, then calls show() on the main looper. If show() throws, the
     * method walks forward from the failed ad's position to the next ad whose isLoaded() is true,
     * builds its report and shows it the same way. Example: the ad at 1 throws, 2 is not loaded
     * and 3 is, so 3 is shown. When nothing loaded remains, nothing is shown and no callback
     * fires.
     */
    public void showAd(@android.support.annotation.NonNull final  Ad ad) {
        if(ad == null){
            return;
        }
        sendTrueCpmReport();
        new Handler(Looper.getMainLooper()).post(() -> {
            try{
                ad.show();
            }catch (Exception err){
                // ad failed to show. Move to next available
                final int waterfallSize = this.size();
                int currentPosition = ad.getPosition();
                Ad nextAd;
                do{
                    if (++currentPosition >= waterfallSize) {
                        return;
                    }
                    nextAd = get(currentPosition);
                } while (!nextAd.isLoaded());
                trueCpmReport = buildTrueCpmReport(new AdRequest(nextAd, true));
                showAd(nextAd);
            }
        });
    }

    /**
     * Gson deserializer that holds everything each Ad constructor needs, so one instance can build
     * a complete Waterfall from a response.
     */
    static class Deserialize implements JsonDeserializer<Waterfall> {

        private static final String FACEBOOK = "facebook";
        private static final String CHARTBOOST = "chartboost";
        private static final String DFP = "dfp";
        private static final String MOPUB = "mopub";
        private static final String FLURRY = "flurry";
        private static final String APPLOVIN = "applovin";
        private static final String UNITYADS = "unityads";
        private static final String AMAZONADS = "amazonads";
        private static final String STARTAPP = "startapp";
        private static final String INMOBI = "inmobi";
        private static final String IRONSOURCE = "ironsource";
        private static final String TAG = "WaterfallDeserializer";

        private final Server server;
        private final Activity activity;
        private final String apiToken;
        private final String appPackageName;
        private final InnerAdListener adListener;
        private final ConsentStorage consentStorage;

        public Deserialize(Activity activity, Server server, String apiToken, String appPackageName, ConsentStorage consentStorage, InnerAdListener listener) {
            this.activity = activity;
            this.server = server;
            this.apiToken = apiToken;
            this.appPackageName = appPackageName;
            this.consentStorage = consentStorage;
            adListener = listener;
        }

        @Override
        public Waterfall deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Expects a top-level object with a "waterfall" object inside. A missing "waterfall"
            // makes this chain throw.
            JsonElement waterfall = json.getAsJsonObject().get("waterfall");

            JsonObject waterfallJson = waterfall.getAsJsonObject();

            if(waterfallJson != null) {
                RennetecCrashlyticsUtils.setString("status", waterfallJson.toString());
            }

            // A missing status field makes this line throw before any waterfall is built.
            boolean isOk = waterfallJson.get("status").getAsString().equals("success");
            if (!isOk) {
                String message = null;
                try {
                    // A missing or unreadable msg is caught, and the log line then shows null.
                    message = waterfallJson.get("msg").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.tag(TAG).e("Fatal error: %s", message);
                Timber.tag(TAG).e("Contact Rennetec support for any inquiry - support@adsdk.example");

                // A fatal error returns a waterfall with no ads and no listener. Its id and ttl
                // fall back to defaults when absent. Loading it ends at once, with no callback
                // because no listener is set.
                if (waterfallJson.has("isFatalError") && waterfallJson.get("isFatalError").getAsBoolean()) {
                    String waterfallId = "";
                    long ttl = 15;
                    if(waterfallJson.has("waterfallId")){
                        waterfallId = waterfallJson.get("waterfallId").getAsString();
                    }
                    if(waterfallJson.has("ttl")){
                        ttl = waterfallJson.get("ttl").getAsLong();
                    }
                    return new Waterfall(server, appPackageName, apiToken, waterfallId, ttl);
                }
            }

            // A non-fatal error also arrives here, so waterfallId and ttl must exist; otherwise
            // the get(...) call returns null and the chained accessor throws.
            final Waterfall instance = new Waterfall(server, appPackageName, apiToken, waterfallJson.get("waterfallId").getAsString(), waterfallJson.get("ttl").getAsLong());
            instance.setAdListener(adListener);
            if (waterfallJson.has("priorityEnabled")) {
                // A priorityEnabled value that cannot be read is caught, and the default of true
                // stays.
                try {
                    instance.setPriorityGroupsEnabled(waterfallJson.get("priorityEnabled").getAsBoolean());
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
            if (!waterfallJson.get("status").getAsString().equals("success")) {
                // right now if status of waterfall is wrong it will be empty
                // and, being empty, it will do nothing
                return instance;
            }

            // Only a success status reaches this point, and it requires an items array.
            final JsonArray adZones = waterfallJson.get(ITEMS_KEY).getAsJsonArray();
            Timber.tag(TAG).i("%s", waterfallJson.toString());

            // Counts items that produce no ad (unknown type or any exception). Later positions are
            // shifted down by this count to stay contiguous. Example: items at positions 0,1,2
            // where 1 has an unknown type give ads at 0 and 1.
            int skipped = 0;
            for (int i = 0, length = adZones.size(); i < length; ++i) {
                try {
                    final JsonObject item = adZones.get(i).getAsJsonObject();
                    Ad ad = null;
                    // A type string with no matching case leaves ad null, and the item is counted
                    // as skipped.
                    switch (item.get(TYPE_KEY).getAsString()) {
                        case FACEBOOK: {
                            // create facebook ad util.
                            ad = new Facebook(activity, item, consentStorage);
                            break;
                        }
                        case CHARTBOOST: {
                            ad = new ChartboostNetwork(activity, item, consentStorage);
                            break;
                        }
                        case DFP: {
                            ad = new Dfp(activity, server, item, apiToken, consentStorage);
                            break;
                        }
                        case MOPUB: {
                            ad = new MoPub(activity, item, consentStorage);
                            break;
                        }
                        case FLURRY: {
                            ad = new Flurry(activity, item, consentStorage);
                            break;
                        }
                        case APPLOVIN: {
                            // Built from the activity and consent storage only; the item's fields
                            // are not passed.
                            ad = new AppLovin(activity, consentStorage);
                            break;
                        }
                        case AMAZONADS: {
                            ad = new AmazonAds(activity, item, consentStorage);
                            break;
                        }
                        case STARTAPP: {
                            ad = new StartApp(activity, item, consentStorage);
                            break;
                        }
                        case INMOBI: {
                            ad = new InMobi(activity, item, consentStorage);
                            break;
                        }
                        case IRONSOURCE: {
                            ad = new IronSourceNetwork(activity, item, consentStorage);
                            break;
                        }
                    }
                    if(ad != null){
                        ad.setAdListener(adListener);
                        // The position comes from the item minus the items skipped before it. A
                        // missing position throws here, and the item is skipped even though its ad
                        // was already built.
                        ad.setWaterfallPosition(item.get(POSITION_KEY).getAsInt() - skipped);
                        ad.setNetworkName(item.get(TYPE_KEY).getAsString());
                        // Items without a priority share group 0, which loads before any positive
                        // priority.
                        ad.setPriority(item.has("priority") ? item.get("priority").getAsInt() : 0);
                        instance.add(ad);
                    }
                    else{
                        skipped ++;
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    skipped ++;
                }
            }

            // The server's array order need not match positions. Collections.sort is stable, so
            // ads with equal positions keep their array order.
            Collections.sort(instance, new Comparator<Ad>() {
                public int compare(Ad item1, Ad item2) {
                    return item1.getPosition().compareTo(item2.getPosition());
                }
            });

            // Renumbers to the list index so that the position always equals the index the run
            // code uses. Example: positions [0,2,5] become [0,1,2], and duplicates [1,1] at
            // indices 0 and 1 become [0,1].
            for (int i = 0 ,len = instance.size(); i < len; ++i) {
                try {
                    if (instance.get(i).getPosition() != i) {
                        instance.get(i).setWaterfallPosition(i);
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            return instance;
        }
    }
}
