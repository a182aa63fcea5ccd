package fm.superplayer.jukebot.current.model

/**
 * Facebook Sign In model.
 *
 *
 * Model used to pack sign in information taken from Facebook.
 */
class FacebookSignIn(facebookInfo: FacebookInfo) : Authentication(AuthenticationType.FACEBOOK, facebookInfo.email) {
    var name: String = facebookInfo.name
    var id: String = facebookInfo.id
    /**
     * Same value already passed to Authentication; reassigning this property later does not change
     * that argument.
     */
    var email: String = facebookInfo.email
    var token: String = facebookInfo.token
}
