package fm.superplayer.jukebot.current.model

/**
 * What a social sign-in yields: the user's id, email, name and picture, and the access token.
 */
class SocialAuthInfo(
    val id: String?,
    val email: String?,
    val name: String?,
    val accessToken: String?,
    val picture: String? = null
)
