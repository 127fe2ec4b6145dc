/*
 * Singleton that loads and shows one interstitial ad, trying two networks in list order. On
 * construction it initializes every network; when that ends, with or without error, it becomes
 * initialized and replays any load asked for earlier. load() runs each network's timed load in
 * turn, stops at the first success and keeps that ad. show() shows the kept ad and drops it. A
 * kept ad older than 20 minutes is dropped the next time isAdLoaded is checked.
 */
package app.ads

import android.content.Context
import app.activity.AdConsent
import app.activity.AdEventListener
import app.activity.AdInterstitial
import app.activity.CrashReporter
import app.ads.model.AdResponse
import app.ads.model.TimedCache
import app.ads.network.AdMobInterstitial
import app.ads.network.AdxInterstitial
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.NoSuchElementException

class AdManager private constructor(
    private val context: Context,
    private val listener: AdEventListener,
    private val consentStorage: AdConsent
) : AdInterstitial {

    companion object {

        private val TAG = AdManager::class.java.simpleName

        @Volatile
        private var instance: AdManager? = null

        @JvmStatic
        fun create(
            context: Context,
            listener: AdEventListener,
            consentStorage: AdConsent
        ): AdManager {
            return synchronized(this) {
                // Later calls return the first instance, and their arguments are ignored.
                instance ?: AdManager(context, listener, consentStorage).also { instance = it }
            }
        }

        @JvmStatic
        fun getTagWithSuffix(suffix: String): String {
            // For example, the suffix "x" gives "AdManager_x".
            return "${TAG}_${suffix}"
        }
    }

    // region Fields

    // Подключённые рекламные сети.
    private val ads: List<TimedCache> = listOf(
        AdxInterstitial(
            context,
            listener,
            consentStorage,
            10,
            true,
        ),
        AdMobInterstitial(
            context,
            listener,
            consentStorage,
            false,
        ),
    )

    private var initialized = false
    /**
     * Set when load() arrives before initialization, so that markInitialized can replay it.
     */
    private var loadRequested = false

    // endregion

    // region Public API

    // Загружает рекламу; до инициализации только запоминает запрос.
    override fun load() {

        if (!initialized) {

            loadRequested = true

            Timber.tag(TAG).w("trying to use not inited ads")

            return
        }

        // Calling isAdLoaded first also drops a stale ad, so a stale ad leads to a new load here.
        val isLoaded = isAdLoaded()
        val isLoading = isLoading()

        Timber.tag(TAG).d("try to load: loaded %s loading %s", isLoaded, isLoading)

        if (!isLoaded && !isLoading) {

            Timber.tag(TAG).i("start loading")

            // Concat subscribes to one network at a time, so a later network loads only if the
            // earlier ones fail. takeUntil ends after the first success and the filter drops
            // failures. For example, if the first network fails and the second succeeds, the
            // second's response is kept. If every network fails, firstOrError errors with
            // NoSuchElementException.
            adLoadJob = Observable.just(ads)
                .flatMap(AdListFlattener)
                .map(AdToResultWrapper)
                .toList()
                .flatMapObservable(AdListConcatenator)
                .takeUntil(LoadedAdFilter)
                .filter(ShownAdFilter)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { adResponse -> updateLoadedAd(adResponse) },
                    { throwable -> logError(throwable) }
                )
        }
    }

    override fun isAdLoaded(): Boolean {

        return checkAdLoaded(false)
    }

    override fun show(): Boolean {

        Timber.tag(TAG).d("show %s", loadedAd)

        // A shown ad is dropped. The result tells whether one was shown.
        val shown = loadedAd?.show() == true
        if (shown) {
            loadedAd = null
        }

        return shown
    }

    // endregion

    // region Implementation

    // Состояние адаптера - загружен ли рекламный контент.
    private var loadedAd: TimedCache? = null

    // Состояние подписки рекламного цикла.
    private var adLoadJob: Disposable? = null

    private fun refreshIfStale() {

        // isFresh gets 1,200,000 ms. An older ad is dropped and reported, so isAdLoaded then
        // returns false.
        loadedAd?.let { ad ->
            // 20 минут
            if (!ad.isFresh(20 * 60 * 1000L)) {
                Timber.tag(TAG).i("need refresh")
                CrashReporter.reportError(Throwable("need refresh"))
                loadedAd = null
            }
        }
    }

    private fun logError(e: Throwable) {
        // NoSuchElementException here means no network gave a successful response, so it is logged
        // as info, not as an error.
        if (e is NoSuchElementException) {
            Timber.tag(TAG).i("Ads aren't loaded")
        } else {
            Timber.tag(TAG).e(e)
        }
        CrashReporter.reportError(e)
    }

    private fun markInitialized() {
        initialized = true
        if (loadRequested) {
            load()
        }
    }

    private fun checkAdLoaded(isLogging: Boolean): Boolean {

        refreshIfStale()

        if (isLogging) {
            Timber.tag(TAG).d("isAdLoaded")
        }

        // False when no ad is kept or the kept ad is not enabled.
        return loadedAd?.isEnabled == true
    }

    private fun isLoading(): Boolean {

        // The subscription counts as disposed once the chain succeeds or fails, so this is true
        // only while a load runs. It is false before the first load.
        return adLoadJob?.isDisposed == false
    }

    private fun updateLoadedAd(ad: AdResponse) {

        Timber.tag(TAG).d("updateLoadedAd %s", ad)

        loadedAd = ad.ad
    }

    /**
     * This block runs after all the property initializers above, because Kotlin runs them in
     * textual order, so ads and the state fields already exist here.
     */
    init {

        Observable.fromIterable(ads)
            .flatMapSingle(AdToConsentMapper)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { results ->
                    Timber.d("Ads inited: ${results.joinToString(transform = ResultLabelFormatter)}")
                    markInitialized()
                },
                {
                    // An init error still marks the manager initialized, so a failed init cannot
                    // block loads.
                    CrashReporter.reportError(it)
                    markInitialized()
                },
            )
    }

    // endregion
}
