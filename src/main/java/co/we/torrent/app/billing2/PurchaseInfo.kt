/*
 * Packs a product id and a source into one "productId;source" string and reads it back, with null
 * parts written as "-1".
 */
package co.we.torrent.app.billing2

data class PurchaseInfo(
    val productId: String?,
    val source: String?,
) {
    /**
     * Writes "productId;source" with "-1" for a null part, e.g. (null, "A1") gives "-1;A1".
     */
    override fun toString(): String {
        val productIdValue = productId ?: "-1"
        val sourceValue = source ?: "-1"
        return "$productIdValue;$sourceValue"
    }

    companion object {

        /**
         * Gives (null, null) for a null or empty string, or for one that does not split into
         * exactly two parts, e.g. "a;b;c"; otherwise "-1" or empty parts become null, so "p;-1"
         * gives (p, null).
         */
        fun parse(stringValue: String?): PurchaseInfo {
            if (stringValue.isNullOrEmpty()) {
                return PurchaseInfo(null, null)
            }

            val split = stringValue.split(";")
            if (split.size != 2) {
                return PurchaseInfo(null, null)
            }

            val productId = split[0].takeIf { it != "-1" && it != "" }
            val source = split[1].takeIf { it != "-1" && it != "" }

            return PurchaseInfo(productId, source)
        }
    }
}
