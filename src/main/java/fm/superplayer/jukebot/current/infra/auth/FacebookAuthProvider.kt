/*
 * Turns the Facebook SDK's current access token into a SocialAuthInfo through RxJava.
 * provideAuthInfo checks the stored token first and fails with a typed SocialAuthException when it
 * is missing or expired. Only a live token reaches emitSocialAuthInfo, which asks the Graph API
 * for the signed-in user's profile and emits the result from the request callback. logout ends the
 * SDK session only when a token exists.
 */
package fm.superplayer.jukebot.current.infra.auth

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import fm.superplayer.jukebot.current.domain.exceptions.AuthException
import fm.superplayer.jukebot.current.domain.exceptions.Reason
import fm.superplayer.jukebot.current.domain.exceptions.SocialAuthException
import fm.superplayer.jukebot.current.domain.workers.auth.SocialAuthProvider
import fm.superplayer.jukebot.current.model.SocialAuthInfo
import org.json.JSONException
import rx.Completable
import rx.Single
import rx.SingleSubscriber

object FacebookAuthProvider : SocialAuthProvider {

    override fun logout(): Completable = Completable.fromAction {
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut()
    }

    override fun provideAuthInfo(): Single<SocialAuthInfo> {
        return Single.create { emitter ->
            val currentAccessToken = AccessToken.getCurrentAccessToken()
            // The null branch must come first, because the expired branch reads a property that is
            // smart-cast to non-null only after the null check fails.
            when {
                currentAccessToken == null ->
                    emitter?.onError(SocialAuthException("null access token for facebook",
                            SocialAuthException.Type.NULL_ACCESS_TOKEN))
                currentAccessToken.isExpired ->
                    emitter?.onError(SocialAuthException("expired access token",
                            SocialAuthException.Type.EXPIRED_ACCESS_TOKEN))
                else ->
                    emitSocialAuthInfo(emitter, currentAccessToken)
            }
        }
    }

    private fun emitSocialAuthInfo(emitter: SingleSubscriber<in SocialAuthInfo>,
                                   currentAccessToken: AccessToken) {
        // Emission happens inside the callback, so the Single finishes only after the async Graph
        // request returns. A missing key such as email makes getString throw JSONException, which
        // surfaces as an AuthException rather than as a partial result.
        val request = GraphRequest.newMeRequest(currentAccessToken,
                GraphRequest.GraphJSONObjectCallback { obj, _ ->
                    try {
                        val id = obj?.getString("id")
                        val name = obj?.getString("name")
                        val email = obj?.getString("email")
                        val photoUrl = obj
                                ?.getJSONObject("picture")
                                ?.getJSONObject("data")
                                ?.getString("url")
                        val socialAuthInfo = SocialAuthInfo(id, email, name, currentAccessToken.token,
                                photoUrl)
                        // The response can arrive after the subscriber has gone away, so success
                        // is delivered only while it is still subscribed.
                        if (emitter?.isUnsubscribed == false) emitter.onSuccess(socialAuthInfo)
                    } catch (e: JSONException) {
                         emitter?.onError(AuthException(reason = Reason.INVALID_FACEBOOK_PROPERTY, cause = e))
                    }
                })
        val parameters = Bundle()
        // Asks for the large picture, whose URL the callback reads at picture.data.url.
        parameters.putString("fields", "id,name,email, picture.type(large)")
        request.parameters = parameters
        request.executeAsync()
    }
}
