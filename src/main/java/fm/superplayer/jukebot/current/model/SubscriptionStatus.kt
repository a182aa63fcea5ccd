/*
 * Enumerates subscription states, with two ways to map lowercase API strings onto them. Gson's
 * SerializedName annotations apply when the enum is deserialized directly, and fromApi handles
 * plain strings. The private constants repeat the annotation values so both routes agree, and a
 * new state needs both an annotation and a fromApi branch.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class SubscriptionStatus {
    @SerializedName("canceled")
    CANCELED,
    @SerializedName("active")
    ACTIVE,
    /**
     * The wire value trialing maps to the constant TRIAL, whose name differs from it.
     */
    @SerializedName("trialing")
    TRIAL,
    @SerializedName("overdue")
    OVERDUE,
    @SerializedName("downgraded")
    DOWNGRADED;

    companion object {
        private const val STATUS_CANCELLED = "canceled"
        private const val STATUS_ACTIVE = "active"
        private const val STATUS_TRIALING = "trialing"
        private const val STATUS_OVERDUE = "overdue"
        private const val STATUS_DOWNGRADED = "downgraded"

        /**
         * CANCELED is the fallback state.
         */
        fun default(): SubscriptionStatus {
            return SubscriptionStatus.CANCELED
        }

        /**
         * Matching is exact and case-sensitive. For example, "trialing" gives TRIAL, while
         * "Trialing" or an empty string throws IllegalArgumentException.
         */
        fun fromApi(value: String): SubscriptionStatus {
            return when (value) {
                STATUS_CANCELLED -> SubscriptionStatus.CANCELED
                STATUS_ACTIVE -> SubscriptionStatus.ACTIVE
                STATUS_TRIALING -> SubscriptionStatus.TRIAL
                STATUS_OVERDUE -> SubscriptionStatus.OVERDUE
                STATUS_DOWNGRADED -> SubscriptionStatus.DOWNGRADED
                else -> throw IllegalArgumentException("Invalid subscription status")
            }

        }
    }
}
