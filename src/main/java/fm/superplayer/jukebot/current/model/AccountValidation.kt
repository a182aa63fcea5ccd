/*
 * Mutable holder pairing an email with its auth provider and account status, each of them
 * nullable.
 */
package fm.superplayer.jukebot.current.model

class AccountValidation(
    var email: String? = null,
    var provider: AuthProvider? = null,
    var status: AccountStatus? = null
)
