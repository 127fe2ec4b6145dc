/*
 * Base screen for selling a subscription: onCreate injects dependencies, logs the screen and wires
 * billing in setupBilling. A loading-state stream shows a blocking progress dialog until READY. If
 * billing is unavailable or too slow, it shows an error toast whose dismissal finishes the screen;
 * meanwhile the product from subProducts is queried and its price text is filled in. The subscribe
 * button starts one purchase flow at a time; success shows a congrats dialog that closes itself
 * after four seconds and then finishes the screen. The purchaseInProgress flag, tied to the close
 * button's delayed reveal, blocks back navigation. Rx work goes into disposables and is dropped in
 * onDestroy, except the reveal timer, which cancelDelayed stops.
 */
package co.we.torrent.app.core.premium.activity

import android.content.Intent
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import co.we.torrent.R
import co.we.torrent.app.billing2.PurchaseInfo
import co.we.torrent.app.billing.ProductRepository
import co.we.torrent.app.insets.InsetsHelper
import co.we.torrent.app.billing.subs.ui.showAnimated
import co.we.torrent.app.core.CrashReporter
import co.we.torrent.app.analytics.IapScreenAnalytics
import co.we.torrent.app.di.DiContainer
import co.we.torrent.app.ui.BaseActivity
import com.github.johnpersano.supertoasts.library.Style
import com.github.johnpersano.supertoasts.library.SuperActivityToast
import com.github.johnpersano.supertoasts.library.SuperToast
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils
import com.torlerix.library.extensions.enableFullScreen
import com.torlerix.library.extensions.plusAssign
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.congrats.CongratsDialogFragment
import iap.billing.flow.PriceUpdates
import iap.billing.flow.PurchaseFlowLauncher
import iap.billing.flow.PurchaseStore
import app.billing.model.BillingException
import app.billing.model.LoadingState
import app.billing.model.SkuDetails2
import app.billing.model.SubSkuDetails
import app.billing.model.SubscriptionPeriod

abstract class BasePremiumActivity : BaseActivity(), CongratsDialogFragment.OnDismissListener {

    /**
     * Filled by DiContainer in onCreate; none of the injected fields may be read before that call.
     */
    @Inject lateinit var subManager: PurchaseFlowLauncher

    @Inject lateinit var skuDetailsProvider: PurchaseStore

    @Inject lateinit var initReader: PriceUpdates

    @Inject lateinit var subPackages: ProductRepository

    @Inject lateinit var navigationAnalytics: IapScreenAnalytics

    private var progressDialog: android.app.ProgressDialog? = null

    /**
     * Kept apart from disposables so the READY state can stop the loading-state stream on its own.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Timer for the delayed close button; it is not in disposables, so only cancelDelayed disposes
     * it.
     */
    private var delayDisposable: Disposable? = null

    private var snackbar: SuperToast? = null

    /**
     * Latest purchase flow; subscribe checks it so a second tap while a flow is still active
     * starts nothing.
     */
    private var purchaseDisposable: Disposable? = null

    /**
     * While true, onBackPressed ignores back presses; showCloseButtonAfter sets it and
     * showCloseButtonNow clears it.
     */
    protected var purchaseInProgress = false

    protected var productId: String? = null

    /**
     * Subscriptions tied to this screen's lifetime. onDestroy disposes it.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Only checked in onResume, to decide whether the close button is moved clear of a display
     * cutout.
     */
    abstract fun isTrialOffer(): Boolean

    protected abstract fun initViews()

    protected abstract fun loadTrialOffer()

    protected abstract fun getCloseButton(): android.view.View

    protected abstract fun getSubscribeButton(): android.view.View

    // Whether the subscription price is loaded and shown
    protected open fun isPriceShown(): Boolean {
        return true
    }

    protected abstract val featureName: String

    protected abstract val analyticsName: String

    /**
     * Source of the product both for the price query and for the purchase started by the subscribe
     * button.
     */
    protected abstract val subProducts: Single<SkuDetails2>

    abstract fun getPriceView(): android.widget.TextView?

    private fun setupBilling() {
        // Views are set up first because the streams and listeners below touch the close,
        // subscribe and price views; loadTrialOffer runs last, after the listeners exist.
        initViews()
        // timeout errors if no state arrives within 10 seconds of subscribing or of the previous
        // state; onErrorReturnItem turns that, and any other error, into GOOGLE_IS_NOT_AVAILABLE.
        loadDisposable = initReader.observeLoadingState()
                .timeout(10, TimeUnit.SECONDS)
                .onErrorReturnItem(LoadingState.GOOGLE_IS_NOT_AVAILABLE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> handleBillingState(state) }.apply {
                    disposables.add(this)
                }

        if (isPriceShown()) {
            // Errors are only logged by SubscribeErrorLogger, so a failed query leaves showPrice
            // uncalled.
            subProducts
                    .flatMap {
                        skuDetailsProvider.queryProducts(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ showPrice(it) }, SubscribeErrorLogger).apply {
                        disposables.add(this)
                    }
        }

        getCloseButton().setOnClickListener { onBackPressed() }
        getSubscribeButton().setOnClickListener { onSubscribeClicked() }

        loadTrialOffer()
    }

    private fun handleBillingState(state: LoadingState) {
        when (state) {
            LoadingState.BP_LOADING, LoadingState.PRICE_LOADING -> showProgress(R.string.bp_loading)
            LoadingState.READY -> {
                // Stops the stream once billing is ready, so no later state or timeout can reopen
                // the dialog or show the unavailable toast.
                loadDisposable?.dispose()
                hideProgress()
                if (snackbar?.isShowing() == true) {
                    snackbar?.dismiss()
                }
            }
            LoadingState.GOOGLE_IS_NOT_AVAILABLE -> {
                hideProgress()
                // Kept in snackbar so READY can dismiss it; when the toast is dismissed, its
                // listener finishes the screen through finishIfActive.
                snackbar = SuperActivityToast.create(this,
                        Style(), 1)
                        .setText(getString(R.string.google_service_not_available)).setDuration(4500)
                        .setFrame(2)
                        .setColor(PaletteUtils.getSolidColor("FF5722"))
                        .setOnDismissListener(object : SuperToast.OnDismissListener {
                            override fun onDismiss(view: android.view.View, parcelable: android.os.Parcelable?) {
                                finishIfActive()
                            }
                        })
                        .setAnimations(4)
                        .apply { show() }
            }
        }
    }

    /**
     * Guards UI work done from async callbacks, which can arrive after finish() or onDestroy.
     */
    private fun isActive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    private fun handleSubscribed() {
        if (!isActive()) {
            return
        }
        // launchWhenResumed holds the dialog until the screen is resumed again, for example after
        // the billing UI closes, and drops it if the lifecycle is destroyed first.
        lifecycleScope.launchWhenResumed {
            showCongrats()
        }
    }

    private fun showCongrats() {
        // The dialog reports its dismissal to onDismiss, which finishes the screen; the timer
        // below calls exitAndDismiss after 4 seconds through CompleteAction, and destroying the
        // screen cancels it via disposables.
        val congrats = CongratsDialogFragment
                .newInstance()
                .setListener(this)
        congrats.show(supportFragmentManager)

        val tasks = Completable
                .complete()
                .subscribeOn(Schedulers.io())
                .delay(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CompleteAction(congrats), CompletableErrorLogger)
        disposables += tasks
    }

    private fun showProgress(@StringRes messageResId: Int) {
        // Reuses a dialog that is already showing and only swaps its message, so BP_LOADING
        // followed by PRICE_LOADING keeps a single dialog.
        if (progressDialog?.isShowing == true) {
            progressDialog?.setMessage(getString(messageResId))
            return
        }

        // Not cancelable, so the user waits until a READY or unavailable state hides it.
        progressDialog = android.app.ProgressDialog(this).apply {
            setCancelable(false)
            setMessage(getString(messageResId))
            show()
        }
    }

    private fun hideProgress() {
        // Skipped once the screen is finishing or destroyed; progressDialog is then left as it is.
        if (isActive() && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    private fun cancelDelayed() {
        if (delayDisposable?.isDisposed() != true) {
            delayDisposable?.dispose()
            delayDisposable = null
        }
    }

    private fun handleError(e: Throwable) {
        if (!isActive()) {
            return
        }

        // A user cancel keeps the screen open, an Unknown billing error closes it, and any other
        // error shows a 2-second toast.
        if (e is BillingException.UserCancelled) {
            // do nothing
        } else if (e is BillingException.Unknown) {
            finishIfActive()
        } else {
            SuperActivityToast.create(this,
                    Style(), 1)
                    .setText(getString(R.string.in_app_billing_error)).setDuration(2000)
                    .setFrame(2)
                    .setColor(PaletteUtils.getSolidColor("F44336"))
                    .setAnimations(4)
                    .show()
        }
    }

    private fun showCloseButtonNow() {
        // Animates in over 300 ms only when still needed; purchaseInProgress is cleared in every
        // case, which re-enables back.
        if (!isFinishing
                && getCloseButton().visibility != android.view.View.VISIBLE) {
            showAnimated(getCloseButton(), 300)
        }
        purchaseInProgress = false
    }

    @CallSuper
    protected open fun showPrice(details: SubSkuDetails) {
        getPriceView()?.apply {
            // Example: freeTrialDays 7, USD 4.99 and YEAR pass "7", "$4.99" and the year string to
            // the trial text; 0 trial days uses the no-trial text instead.
            text = if (details.freeTrialDays > 0) {
                getString(R.string.iap_premium_trial_days,
                        details.freeTrialDays.toString(),
                        formatPrice(details),
                        periodName(details)
                )
            } else {
                getString(R.string.iap_premium_no_trials,
                        formatPrice(details),
                        periodName(details)
                )
            }
            visibility = android.view.View.VISIBLE
        }
    }

    private fun finishIfActive() {
        if (isActive()) {
            finish()
        }
    }

    /**
     * Cancels any pending reveal timer and shows the close button at once; because
     * showCloseButtonNow clears purchaseInProgress, the flag ends false.
     */
    protected fun onPurchaseStarted() {
        cancelDelayed()
        purchaseInProgress = true
        showCloseButtonNow()
    }

    protected fun showCloseButtonAfter(delayMillis: Long) {
        // INVISIBLE keeps the button's layout space while it is hidden.
        getCloseButton().visibility = android.view.View.INVISIBLE
        purchaseInProgress = true
        // After delayMillis the button is shown on the main thread; on error the exception is
        // reported and the button is still shown.
        delayDisposable = Single.just(0)
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement()
                .subscribe(
                        { showCloseButtonNow() },
                        {
                            CrashReporter.recordException(it)
                            showCloseButtonNow()
                        }
                )
    }

    protected fun onSubscribeClicked() {
        subscribe(subProducts, true)
    }

    protected fun subscribe(subProduct: Single<SkuDetails2>,
                            immediately: Boolean) {
        // Returns while the previous purchase subscription is not yet disposed; when there was no
        // previous flow, the null check lets the call through.
        if (purchaseDisposable?.isDisposed() == false) {
            return
        }

        // PurchaseInfo carries productId and featureName as a string; results arrive on the main
        // thread, with success leading to the congrats dialog and errors to handleError.
        val flows = subManager
                .launchPurchase(
                        this,
                        subProduct,
                        immediately,
                        PurchaseInfo(productId, featureName).toString()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleSubscribed() }, { handleError(it) })

        disposables.add(flows)
        purchaseDisposable = flows
    }

    override fun onDismiss() {
        finishIfActive()
    }

    override fun onBackPressed() {
        // Otherwise the screen closes with RESULT_OK and an empty Intent.
        if (!purchaseInProgress) {
            setResult(android.app.Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        DiContainer.appComponent.inject(this)
        navigationAnalytics.logIapScreen(analyticsName)
        setupBilling()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reveal timer lives outside disposables and needs its own cancel.
        cancelDelayed()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        enableFullScreen()
        if (isTrialOffer()) {
            // post waits until the close button has been laid out, then shifts it clear of the
            // display cutout using closeButtonTopPx.
            getCloseButton().post {
                InsetsHelper.avoidDisplayCutout(getCloseButton(), window, closeButtonTopPx)
            }
        }
    }

    protected fun formatPrice(details: SubSkuDetails): String {
        return formatCurrency(details.currency, details.price)
    }

    protected fun formatCurrency(productCurrency: String, amount: Double): String {

        // Locale.US fixes symbol placement and separators whatever the device locale; with 0 to 2
        // fraction digits, USD 4.99 gives "$4.99" and USD 5.0 gives "$5", and any ordinary spaces
        // are then removed. Currency.getInstance throws for an unknown code.
        val format = NumberFormat.getCurrencyInstance(Locale.US)

        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 0
        format.currency = Currency.getInstance(productCurrency)

        return format.format(amount).replace(" ", "")
    }

    protected fun periodName(details: SubSkuDetails): String {
        // Only YEAR picks the year string; every other period falls back to the month string.
        return getString(if (details.type == SubscriptionPeriod.YEAR) {
            R.string.iap_year
        } else {
            R.string.iap_month
        })
    }

    /**
     * Lazy, so resources are read on first use, after the activity has a context; NONE skips
     * locking because the value is only read in the main-thread post callback.
     */
    private val closeButtonTopPx: Int by lazy(mode = LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.btn_close_top).toInt()
    }

    companion object
}
