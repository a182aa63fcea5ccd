/*
 * Wraps the Firebase Remote Config singleton. Construction applies the settings and the flavor
 * defaults, and loadRemoteConfigValues later fetches new values and activates them.
 */
package fm.superplayer.jukebot.current.infra.api.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import fm.superplayer.jukebot.current.model.FlavorSetup

class FirebaseRemoteConfigProviderImpl(
        private val flavorSetup: FlavorSetup?
) : FirebaseRemoteConfigProvider {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    companion object {}

    /**
     * Settings and defaults are applied before any fetch can run, so reads fall back to the flavor
     * defaults until a fetch succeeds.
     */
    init {
        remoteConfig.setConfigSettings(getConfigSettings())
        loadRemoteConfigDefaultValues()
    }

    private fun loadRemoteConfigDefaultValues() {
        // With no flavor setup, or no default map on it, no defaults are set.
        flavorSetup?.remoteConfigDefaultValues?.let { remoteConfig.setDefaults(it) }
    }

    override fun loadRemoteConfigValues() {
        // Fetched values are activated only on success, so a failed fetch keeps the values already
        // active.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(OnCompleteListener<Void> {
            if (it.isSuccessful) {
                remoteConfig.activateFetched()
            }
        })
    }

    /**
     * Seconds a fetched result stays cached: 0 in developer mode, so every fetch reaches the
     * server, otherwise 60 * 60 = 3600, one hour.
     */
    val cacheExpiration: Long
        get() {
            val configSettings = remoteConfig.info.configSettings
            if (configSettings.isDeveloperModeEnabled) {
                return 0
            }
            return 60 * 60
        }

    private fun getConfigSettings(): FirebaseRemoteConfigSettings {
        return FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
    }

}
