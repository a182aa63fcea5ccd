/*
 * Runs as a Migration that does its work only when the last stored app version is below 318. It
 * then deletes the toggle-feature preference and its expiration entry, and clears the
 * communication role from the application cache.
 */
package fm.superplayer.jukebot.infra.cache.migration

import android.content.SharedPreferences
import fm.superplayer.jukebot.domain.workers.Migration
import fm.superplayer.jukebot.old.cache.ApplicationCache
import rx.Completable

class CommunicationRoleMigration(
    private val preferences: SharedPreferences,
    private val applicationCache: ApplicationCache
) : Migration {

    override fun migrate(): Completable = Completable.fromAction {
        // The version is read inside fromAction, so nothing happens until the Completable is
        // subscribed.
        if (applicationCache.loadLastVersion() < 318) {
            removeToggleFeatureMigration()
        }
    }

    private fun removeToggleFeatureMigration() {
        val preferenceKey = "TOGGLE_FEATURE"
        val preferenceExpiryKey = "${preferenceKey}_EXPIRATION"
        val editor = preferences.edit()
        listOf(preferenceKey, preferenceExpiryKey).forEach { key ->
            editor.remove(key)
            editor.apply()
        }
        applicationCache.removeCommunicationRole()
    }
}
