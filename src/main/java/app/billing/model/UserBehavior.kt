/*
 * Maps user behaviour categories to string codes and back through a lookup table that is filled
 * once from every constant.
 */
package app.billing.model

enum class UserBehavior(val code: String) {
    NONE("none"), PAYING_BEHAVIOR("paying"),
    REGULAR_PREMIUM_BEHAVIOR("regular_premium"),
    REGULAR_BEHAVIOR("regular");

    companion object {
        private val codeMap = HashMap<String, UserBehavior>()

        init {
            values().forEach { codeMap[it.code] = it }
        }

        /**
         * Throws a NullPointerException for any code not in the table, such as "premium". Only
         * "none", "paying", "regular_premium" and "regular" resolve.
         */
        fun fromCode(value: String): UserBehavior {
            return codeMap[value]!!
        }
    }
}
