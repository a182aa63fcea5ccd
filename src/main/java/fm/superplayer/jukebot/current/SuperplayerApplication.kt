/*
 * Sets up process-wide state at startup: it gives Realm a default schema and migration, builds the
 * dependency component and injects this object, then starts background loads of the account and
 * the flavor setup into fields. Last it starts the third-party libraries and registers activity
 * lifecycle tracking. Injection must fill the injected fields before onCreate uses them, and the
 * two loaded fields stay null until their loads succeed.
 */
package fm.superplayer.jukebot.current

import android.app.Activity

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.appsflyer.AppsFlyerLib
import com.chibatching.kotpref.Kotpref
import com.facebook.accountkit.AccountKit
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProvider
import fm.superplayer.jukebot.current.infra.cache.migration.SuperplayerMigration
import fm.superplayer.jukebot.current.injection.ApiModule
import fm.superplayer.jukebot.current.injection.ApplicationComponent
import fm.superplayer.jukebot.current.injection.ApplicationModule
import fm.superplayer.jukebot.current.injection.CacheModule
import fm.superplayer.jukebot.current.injection.DaggerApplicationComponent
import fm.superplayer.jukebot.current.injection.SmallWorkersModule
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.jukebot.receiver.ConnectionReceiver
import fm.superplayer.jukebot.old.jukebot.utils.LifecycleHandler
import fm.superplayer.jukebot.old.metrics.TracksRecorder
import fm.superplayer.jukebot.shared.MetricsManager

import io.realm.Realm
import io.realm.RealmConfiguration

import rx.schedulers.Schedulers

class SuperplayerApplication: MultiDexApplication() {

    lateinit var applicationComponent: ApplicationComponent
    /**
     * onCreate reads this with !! right after inject, so it must be non-null by then or startup
     * throws.
     */
    var accountCache: SingleCache<Account>? = null
    /**
     * Written asynchronously from setupLoader's result; stays null until that load succeeds and
     * stays null if it fails.
     */
    var flavorSetup: FlavorSetup? = null
    /**
     * Written only from the accountCache callback on the io scheduler; null until that read
     * succeeds.
     */
    private var account: Account? = null

    /**
     * Must be set by inject before onCreate calls load, or an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var setupLoader: SetupLoader

    /**
     * Optional; while null, onActivityCreated loads no remote config.
     */
    var firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider? = null


    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        Kotpref.init(this)
        Realm.init(this)

        // Set before the component is built, so any Realm opened later through the default config
        // uses schema version 14 and SuperplayerMigration.
        RealmConfiguration.Builder()
            .schemaVersion(14)
            .migration(SuperplayerMigration)
            .build().let {
                Realm.setDefaultConfiguration(it)
            }

        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .cacheModule(CacheModule())
            .apiModule(ApiModule())
            .smallWorkersModule(SmallWorkersModule())
            .build()

        // Must run before accountCache and setupLoader are used below.
        applicationComponent.inject(this)

        // The instance is not kept; only its construction has an effect here.
        ApplicationCache(this)

        // Neither load blocks onCreate; their error handlers are empty, so a failure leaves the
        // field unchanged.
        accountCache!!.get()
            .subscribeOn(Schedulers.io())
            .subscribe({
                account = it
            }, {})

        setupLoader.load()
            .subscribeOnIo()
            .subscribe({
                flavorSetup = it
            }, {})


        initLibs()

        registerActivityLifecycleCallbacks(LifecycleHandler())
    }

    private fun initLibs() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        Fresco.initialize(this)
        AccountKit.initialize(this, null)
        ConnectionReceiver.initialize(this)
        AppsFlyerLib.getInstance().startTracking(this, "APPSFLYER_DEV_KEY")
    }

    fun setTracksRecorder(tracksRecorder: TracksRecorder) {

    }

    fun setMetricsManager(metricsManager: MetricsManager) {
    }

    /**
     * Not a lifecycle override; it runs only when other code calls it, and each call reloads
     * remote config values.
     */
    fun onActivityCreated(activity: Activity) {
        firebaseRemoteConfigProvider?.loadRemoteConfigValues()
    }
}
