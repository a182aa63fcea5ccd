/*
 * Contract for triggering a load of remote configuration values.
 */
package fm.superplayer.jukebot.current.infra.api.firebase

interface FirebaseRemoteConfigProvider {

    fun loadRemoteConfigValues()

}
