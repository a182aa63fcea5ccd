package fm.superplayer.jukebot.current.model

/**
 * What an SMS sign-in yields: the provider's token, the user's id and the verified phone number.
 */
class SmsAuthInfo(val token: String?, phoneNumber: String?, userId: String?) {
    val id: String? = userId
    val phone: String? = phoneNumber
}
