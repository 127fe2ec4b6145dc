/*
 * Collects per-sku auto-renew flags in a private hash set, looks them up by sku id, and compares
 * two instances by the contents of their whole sets.
 */
package app.billing.model

//todo easy how not mutable
class SubsInfo {
    /**
     * Membership uses Info's data-class equality, so the same skuId with a different autoRenewing
     * flag is stored as a second entry, and findInfoBySkuId returns whichever of the two the set
     * yields first.
     */
    private val infos = HashSet<Info>()

    /**
     * Returns false and leaves the set unchanged when an equal Info is already present.
     */
    fun addInfo(info: Info) = infos.add(info)

    fun findInfoBySkuId(skuId: String): Info? = infos.find { it.skuId == skuId }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubsInfo

        return infos == other.infos
    }

    override fun hashCode() = infos.hashCode()

    override fun toString(): String {
        return infos.joinToString(prefix = "SubInfo:[", postfix = "]", separator = ",")
    }

    data class Info(val skuId: String, val autoRenewing: Boolean)
}
