/*
 * Account status reply in which every field is optional: status and type as raw strings, plus
 * subscription and profile objects.
 */
package fm.superplayer.jukebot.current.model

class AccountStatusResponse(
    val sourceId: String? = null,
    val status: String? = null,
    val type: String? = null,
    val subscription: SubscriptionResponse? = null,
    val profile: Profile? = null
)
