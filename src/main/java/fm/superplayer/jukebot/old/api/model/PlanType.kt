/*
 * Maps API plan strings to ranked plans, where a higher priority includes the features of any
 * lower one.
 */
package fm.superplayer.jukebot.old.api.model

enum class PlanType(val apiValue: String, val priority: Int) {
    FREE("freemium", 0),
    PREMIUM_OLD("premium", 1),
    PREMIUM("newpremium", 2),
    SUPERPREMIUM("superpremium", 3);

    /**
     * Compares only priority, so PREMIUM (2) has the features of PREMIUM_OLD (1), but FREE (0)
     * lacks those of PREMIUM.
     */
    fun hasFeaturesOf(plan: PlanType): Boolean {
        return this.priority >= plan.priority
    }

    @Suppress("SpellCheckingInspection")
    companion object {
        /**
         * Exact, case-sensitive match on apiValue; null or unknown text, such as "Premium", falls
         * back to FREE.
         */
        fun fromApi(value: String?): PlanType {
            return when {
                value == FREE.apiValue -> return FREE
                value == PREMIUM_OLD.apiValue -> return PREMIUM_OLD
                value == PREMIUM.apiValue -> return PREMIUM
                value == SUPERPREMIUM.apiValue -> return SUPERPREMIUM
                else -> FREE
            }
        }
    }
}
