package fm.superplayer.jukebot.current.model

/**
 * Profile fields returned with the account status; every field may be null.
 */
class Profile(
    val email: String? = null,
    val name: String? = null,
    val picture: String? = null,
    val cpf: String? = null,
    val phone: String? = null
)
