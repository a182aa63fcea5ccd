/*
 * Email sign-in that passes the EMAIL type and the email to Authentication.
 */
package fm.superplayer.jukebot.current.model

class EmailSignIn(var email: String, var password: String) : Authentication(AuthenticationType.EMAIL, email)
