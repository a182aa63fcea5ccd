/*
 * Causes an AuthException can carry: Facebook login problems, email checks, account state, SMS
 * authentication, and UNKNOWN after all the others.
 */
package fm.superplayer.jukebot.current.domain.exceptions

enum class Reason {
    INVALID_FACEBOOK_EMAIL,
    INVALID_FACEBOOK_TOKEN,
    INVALID_FACEBOOK_PROPERTY,
    EMAIL_VALIDATION_REQUIRED,
    SUSPENDED_ACCOUNT,
    INACTIVE_ACCOUNT,
    EXPIRED_ACTIVATION,
    ACCOUNT_NOT_FOUND,
    FACEBOOK_USER_TRYING_EMAIL,
    INVALID_EMAIL,
    REQUIRES_SMS_AUTHENTICATION,
    INVALID_EMAIL_DATA,
    UNKNOWN
}
