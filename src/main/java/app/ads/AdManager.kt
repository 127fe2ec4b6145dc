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
import f.a.o
import f.a.y.c_2
import java.util.NoSuchElementException

/**
 * Single shared instance. Loads wait until every network has finished its init step.
 */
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
            // Locked so only one instance is built. Later calls return it and ignore their
            // arguments.
            return synchronized(this) {
                instance ?: AdManager(context, listener, consentStorage).also { instance = it }
            }
        }

        @JvmStatic
        fun getTagWithSuffix(suffix: String): String {
            // For example, suffix "load" gives "AdManager_load".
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
    private var showRequested = false

    // endregion

    // region Public API

    // Загружает рекламу; до инициализации только запоминает запрос.
    override fun load() {

        // Before init the request is only remembered. markInitialized replays it.
        if (!initialized) {

            showRequested = true

            j.a.a.e(TAG).a("trying to use not inited ads")

            return
        }

        val isLoaded = isAdLoaded()
        val isLoading = isLoading()

        j.a.a.e(TAG).d("try to load: loaded %s loading %s", isLoaded, isLoading)

        // Nothing starts while an ad is ready or a load is still running, so loads never overlap.
        if (!isLoaded && !isLoading) {

            j.a.a.e(TAG).f("start loading")

            // Each network's load becomes a response, and only successful ones pass both filters.
            // Stream errors go to logError.
            adLoadJob = o.H(ads)
                .u(AdListFlattener)
                .I(AdToResultWrapper)
                .X()
                .q(AdListConcatenator)
                .U(LoadedAdFilter)
                .s(ShownAdFilter)
                .N()
                .C(f.a.e0.a.c())
                .v(f.a.x.c.a.a())
                .A(
                    { adResponse -> updateLoadedAd(adResponse) },
                    { throwable -> logError(throwable) }
                )
        }
    }

    override fun isAdLoaded(): Boolean {

        return checkAdLoaded(false)
    }

    override fun show(): Boolean {

        j.a.a.e(TAG).d("show %s", loadedAd)

        // An expired ad is dropped. The result is true only when that happened.
        val isExpired = loadedAd?.isExpired == true
        if (isExpired) {
            loadedAd = null
        }

        return isExpired
    }

    // endregion

    // region Implementation

    // Состояние адаптера - загружен ли рекламный контент.
    private var loadedAd: TimedCache? = null

    // Состояние подписки рекламного цикла.
    private var adLoadJob: c_2? = null

    private fun refreshIfStale() {

        loadedAd?.let { ad ->
            // 20 минут
            if (!ad.isFresh(20 * 60 * 1000L)) {
                j.a.a.e(TAG).f("need refresh")
                CrashReporter.reportError(Throwable("need refresh"))
                loadedAd = null
            }
        }
    }

    private fun logError(e: Throwable) {
        // The "not loaded" case only gets a shorter log line. It is still reported like any other
        // error.
        if (e is NoSuchElementException) {
            j.a.a.e(TAG).f("Ads aren't loaded")
        } else {
            j.a.a.e(TAG).g(e)
        }
        CrashReporter.reportError(e)
    }

    private fun markInitialized() {
        initialized = true
        // Replays a load request that arrived before init.
        if (showRequested) {
            load()
        }
    }

    private fun checkAdLoaded(isLogging: Boolean): Boolean {

        // Runs first so a stale ad is never reported as loaded.
        refreshIfStale()

        if (isLogging) {
            j.a.a.e(TAG).d("isAdLoaded")
        }

        // Needs an ad that is both present and enabled.
        return loadedAd?.isEnabled == true
    }

    private fun isLoading(): Boolean {

        // No job counts as not loading.
        return adLoadJob?.f() == false
    }

    private fun updateLoadedAd(ad: AdResponse) {

        j.a.a.e(TAG).d("updateLoadedAd %s", ad)

        loadedAd = ad.ad
    }

    init {

        o.D(ads)
            .z(AdToConsentMapper)
            .X()
            .v(f.a.x.c.a.a())
            .C(f.a.x.c.a.a())
            .A(
                { results ->
                    j.a.a.d("Ads inited: ${results.joinToString(transform = ResultLabelFormatter)}")
                    // Both outcomes mark the manager initialized, so a failing network never
                    // blocks loading.
                    markInitialized()
                },
                {
                    CrashReporter.reportError(it)
                    markInitialized()
                },
            )
    }

    // endregion
}
