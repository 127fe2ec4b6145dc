/*
 * Backs both storage interfaces with one private SharedPreferences file, so metadata and the
 * premium flag live side by side.
 */
package app.billing.purchase

import android.content.Context

/**
 * Billing's own SharedPreferences file: the cached premium flag and the metadata saved for each
 * purchase.
 */
class PurchaseStorage(context: Context) : MetadataStore, PremiumLocalCache {

    private val prefs = context.getSharedPreferences("iap_billing", Context.MODE_PRIVATE)

    override fun putMetadata(metadataKey: String, metadata: String) {
        // Keys get a "metadata_" prefix, so "abc" is stored as "metadata_abc" and cannot clash
        // with "is_premium". apply() updates memory at once and writes to disk later.
        prefs.edit().putString("metadata_$metadataKey", metadata).apply()
    }

    override fun getMetadata(metadataKey: String): String? = prefs.getString("metadata_$metadataKey", null)

    /**
     * False until setPremiumLocal has run at least once.
     */
    override fun isPremiumLocal(): Boolean = prefs.getBoolean("is_premium", false)

    override fun setPremiumLocal(value: Boolean) {
        prefs.edit().putBoolean("is_premium", value).apply()
    }
}
