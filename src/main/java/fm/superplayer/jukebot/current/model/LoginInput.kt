/*
 * Builds the body of a login request: a LoginInput wraps Data, which wraps one Provider naming the
 * login type and its credentials. The three companion factories are the usual way to build one.
 * Each sets type from the name of an AuthorizationProvider constant and fills only the credential
 * fields that type uses, leaving the others null.
 */
package fm.superplayer.jukebot.current.model

class LoginInput(val data: Data) {

    class Provider {
        var type: String = ""
        var email: String? = null
        var password: String? = null
        var accessToken: String? = null
        var providerUserId: String? = null

        /**
         * The defaults let callers pass only the fields their login type needs, but type must
         * always be given.
         */
        constructor(type: String, email: String? = null, password: String? = null, accessToken: String? = null, providerUserId: String? = null) {
            this.type = type
            this.email = email
            this.password = password
            this.accessToken = accessToken
            this.providerUserId = providerUserId
        }
    }

    class Data {
        // Provider of the login: basic, facebook or firebase
        var provider: Provider

        constructor(provider: Provider) {
            this.provider = provider
        }
    }

    companion object {
        /**
         * Creates a login input with email params
         */
        fun emailInstance(email: String, password: String): LoginInput {
            // Basic login sends the email and password as given, with no token or provider user
            // id.
            val provider = Provider(AuthorizationProvider.Basic.name, email, password, null, null)
            return LoginInput(Data(provider))
        }

        /**
         * Creates a login input with facebook params
         */
        fun facebookInstance(email: String?, accessToken: String?): LoginInput {
            // Either argument may be null, and the password field is always left null.
            val provider = Provider(AuthorizationProvider.Facebook.name, email, null, accessToken, null)
            return LoginInput(Data(provider))
        }

        /**
         * Creates a login input with account third party auth
         */
        fun accountThirdPartyInstance(providerUserId: String?, accessToken: String?): LoginInput {
            // Third-party login sends no email or password, only the token and provider user id.
            val provider = Provider(AuthorizationProvider.Firebase.name, null, null, accessToken, providerUserId)
            return LoginInput(Data(provider))
        }
    }
}
