/*
 * A PHONE-type Authentication that carries the provider user id, a token and the phone number.
 */
package fm.superplayer.jukebot.current.model

class PhoneSignIn(providerUserId: String, var token: String, var phone: String) : Authentication(AuthenticationType.PHONE, providerUserId)
