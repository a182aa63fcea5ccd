/*
 * Sends the user between authentication screens: login and logout open IdentificationActivity, and
 * a successful login opens MainActivity as a new task.
 */
package fm.superplayer.jukebot.presentation.auth

import android.app.Activity
import android.content.Intent
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.shared.AuthNavigator

class SplAuthNavigator(
    private val activity: Activity,
    private val playerLimiter: PlayerLimiter
) : AuthNavigator {

    override fun navigateToLogin() {
        IdentificationActivity.startForLogin(activity)
    }

    override fun navigateToAuthSuccess() {
        // The player limiter is notified on successful login and on logout, but not when the login
        // screen is merely opened.
        playerLimiter.onLoginLogout()
        activity.run {
            val intent = Intent(applicationContext, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes the existing back stack, so Back from
            // MainActivity cannot return to the auth screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun navigateToLogout() {
        playerLimiter.onLoginLogout()
        IdentificationActivity.startForLogout(activity)
    }
}
