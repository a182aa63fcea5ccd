/*
 * Holds one promotion's full data as read from JSON, with SerializedName mapping snake_case keys
 * such as start_at to camelCase fields.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

/**
 * Only key, title, description, image, status and callToAction are non-null. Enrollment, prizes,
 * winners, media, rules and steps may be null, and the start, end and raffle times stay raw
 * strings.
 */
class PromotionDetail (
        val key : String,
        val title : String,
        val description: String,
        val image: String,
        val status: String,
        @SerializedName("user_enrollment")
        val userEnrollment: PromotionUserEnrollment? = null,
        val prizes: ArrayList<PromotionRewards>? = null,
        @SerializedName("call_to_action")
        val callToAction: PromotionCallToActionResponse,
        @SerializedName("start_at")
        val startAt: String? = null,
        @SerializedName("end_at")
        val endAt: String? = null,
        @SerializedName("raffled_at")
        val raffledAt: String? = null,
        @SerializedName("subscriber_only")
        val subscriberOnly: Boolean? = null,
        @SerializedName("prize_winners")
        val prizeWinners: PromotionWinners? = null,
        @SerializedName("media_files")
        val mediaFiles: PromotionMediaFiles? = null,
        val rules: PromotionRules? = null,
        val steps: ArrayList<PromotionStep>? = null)
