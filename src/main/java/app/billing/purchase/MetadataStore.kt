/*
 * Key-value storage for metadata strings, where a missing key yields null.
 */
package app.billing.purchase

interface MetadataStore {
    fun putMetadata(metadataKey: String, metadata: String)
    fun getMetadata(metadataKey: String): String?
}
