/*
 * Reads and writes a metadata string for each sku id.
 */
package app.billing.metadata

interface MetadataRepository {
    fun getMetadata(skuId: String): String
    fun saveMetadata(skuId: String, metadata: String)
}
