/*
 * Builds the request body for creating an account or signing in, wrapping provider credentials,
 * profile fields and an optional newsletter preference in one data object. The companion factories
 * each choose a provider type from AuthorizationProvider names and fill only the credential fields
 * that provider uses, leaving the others null.
 */
package fm.superplayer.jukebot.current.model

class SigninInput(val data: CreateAccountInputData) {
   
    /**
     * Provider and profile are required, while preferences stays null unless a caller supplies it.
     */
    class CreateAccountInputData(
        val provider: ProviderInput, 
        val profile: ProfileInput, 
        val preferences: NewsLetterPreference? = null)

    class ProviderInput(
        val type: String,
        val email: String? = null,
        val password: String? = null,
        val accessToken: String? = null,
        val providerUserId: String? = null
    )

    class ProfileInput(
        val email: String? = null,
        val name: String?= null,
        val cpf: String?= null,
        val phone: String? = null,
        val picture: String? = null)

    companion object {
        /**
         * Uses the Basic provider with email and password. A newsletter preference is attached
         * only when acceptsNewsletter is non-null, so passing null leaves preferences null.
         */
        fun emailInstance(email: String, password: String, profile: ProfileInput, acceptsNewsletter: Boolean? = null): SigninInput {
            val input = ProviderInput(
                AuthorizationProvider.Basic.name,
                email = email,
                password = password)
            return SigninInput(
                CreateAccountInputData(
                    input,
                    profile,
                    if (acceptsNewsletter != null) NewsLetterPreference(acceptsNewsletter) else null))
        }
        
        /**
         * Facebook sign-in sends the email and access token but no password, and it never sets a
         * newsletter preference.
         */
        fun facebookInstance(email: String, accessToken: String, profile: ProfileInput): SigninInput {
            val input = ProviderInput(
                AuthorizationProvider.Facebook.name,
                email = email,
                accessToken = accessToken)
            return SigninInput(CreateAccountInputData(input, profile))
        }

        /**
         * Firebase sign-in identifies the user by access token and providerUserId, with no email
         * or password on the provider.
         */
        fun thirdPartyInstance(accessToken: String, providerUserId: String, profile: ProfileInput): SigninInput {
            val input = ProviderInput(
                AuthorizationProvider.Firebase.name,
                accessToken = accessToken,
                providerUserId = providerUserId)
            return SigninInput(CreateAccountInputData(input, profile))
        }
    }
}
