/*
 * Delegates metadata storage to a MetadataStore keyed by sku id, returning an empty string when
 * nothing is stored.
 */
package app.billing.metadata

import app.billing.purchase.MetadataStore
import javax.inject.Inject

class MetadataRepositoryImpl @Inject constructor(
    private val storage: MetadataStore
) : MetadataRepository {
    override fun getMetadata(skuId: String): String {
        return storage.getMetadata(skuId) ?: ""
    }

    override fun saveMetadata(skuId: String, metadata: String) {
        storage.putMetadata(skuId, metadata)
    }
}
