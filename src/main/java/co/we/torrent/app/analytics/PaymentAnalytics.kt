/*
 * Turns payment start, completion and failure into analytics events, and passes revenue straight
 * through. Each start or complete step fans out into several event names, which are built from the
 * optional action and source strings.
 */
package co.we.torrent.app.analytics

import android.text.TextUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaymentAnalytics @Inject constructor(private val analytics: Analytics) {
  fun logPaymentStart(
      productId: String,
      action: String?,
      source: String?,
  ) {
    logPaymentEvents(productId, "payment_start", "%s_payment_start", "payment_start_%s", action, source)
  }

  fun logPaymentComplete(
      productId: String,
      action: String?,
      source: String?,
  ) {
    logPaymentEvents(productId, "payment_complete", "%s_payment_complete", "payment_complete_%s", action, source)
  }

  fun logPaymentFailed(productId: String?) {
    analytics.logEvent("payment_failed")
    // The generic failure event is always sent, without parameters. The product-specific event is
    // sent only when the id is non-null and non-empty.
    if (!TextUtils.isEmpty(productId)) {
      analytics.logEvent(String.format("%s_payment_failed", productId))
    }
  }

  fun logRevenue(amountUsd: Double) {
    analytics.logRevenue(amountUsd)
  }

  private fun logPaymentEvents(
      productId: String,
      namePayment: String,
      actionFormat: String,
      sourceFormat: String,
      action: String?,
      source: String?,
  ) {
    val params: Map<String, Any> = mapOf("product_id" to productId)
    analytics.logEvent(namePayment, params)

    // TextUtils.isEmpty treats null and empty strings alike, so either one counts as absent here.
    val showFromActionsScreen = !TextUtils.isEmpty(action)
    val showFromSource = !TextUtils.isEmpty(source)

    if (showFromActionsScreen) {
      analytics.logEvent(String.format(actionFormat, action), params)
    }
    if (showFromSource) {
      analytics.logEvent(String.format(sourceFormat, source), params)
    }
    // When both are present, a combined event is also sent. For example, logPaymentStart("pro",
    // "menu", "banner") sends payment_start, menu_payment_start, payment_start_banner and
    // payment_start_menu_banner, each with product_id=pro.
    if (showFromActionsScreen && showFromSource) {
      analytics.logEvent(String.format(sourceFormat, "${action}_$source"), params)
    }
  }
}
