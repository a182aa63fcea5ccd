/*
 * Binds to PlayerService for as long as the activity is started, and keeps one set of Rx
 * subscriptions for each start–stop cycle. It also handles location permission results and shows
 * or hides a single loading dialog found by tag. onStart makes a new CompositeSubscription, binds
 * the service, calls the onSubscribable hook and posts ActivityStartedEvent. onStop moves the
 * service to the background, unbinds it and unsubscribes. The canChangeFragments flag gates the
 * loading dialog, so fragment transactions are not started after the state has been saved.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.utils.extensions.goToSettingsScreen
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication
import fm.superplayer.jukebot.old.cache.FeaturesCache
import fm.superplayer.jukebot.old.core.dialog.AskLocationDialog
import fm.superplayer.jukebot.old.core.event.PermissionRequestedEvent
import fm.superplayer.jukebot.old.core.fragment.LoadingDialogFragment
import fm.superplayer.jukebot.old.core.loader.LocationLoader
import fm.superplayer.jukebot.old.jukebot.player.PlayerService
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils
import fm.superplayer.jukebot.old.metrics.events.lifecycle.ActivityStartedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseActivity : AppCompatActivity(), ServiceConnection
{

    // Set true in onCreate, onStart and onResume and false in onSaveInstanceState. Once state is
    // saved, the loading dialog calls are skipped, because fragment transactions would throw.
    private var canChangeFragments: Boolean = false

    // Set only once the binder yields a service; cleared on disconnect and in onStop.
    private var isPlayerBound: Boolean = false

    // True from bindService in onStart until unbindService in onStop, whether or not connected.
    private var isBindRequested: Boolean = false

    // Replaced in each onStart. Calling addSubscription before the first onStart fails, because
    // this lateinit is still unset.
    private lateinit var subscriptions: CompositeSubscription

    // Not assigned in this class; the location permission methods read these two fields, so they
    // must be set before those methods run.
    lateinit var featuresCache: FeaturesCache
    lateinit var locationLoader: LocationLoader

    protected var playerService: PlayerService? = null
        private set

    // Built on first access, then reused for the life of the activity.
    val component: ActivityComponent by lazy {
        ActivityComponent.Companion.init(this)
    }

    // If the binder is not a PlayerBinder or has no service, nothing changes and isPlayerBound
    // stays false. Otherwise the service is stored and told to enter the foreground through a
    // startService call with an action.
    override fun onServiceConnected(className: ComponentName, binder: IBinder) {
        val playerBinder = binder as? PlayerService.PlayerBinder
        playerBinder?.let {
            it.service?.let {
                playerService = it
                isPlayerBound = true
                val intent = Intent(this, PlayerService::class.java)
                intent.action = "fm.superplayer.jukebot.old.jukebot.player.ACTION_ENTER_FOREGROUND"
                startService(intent)
            }
        }
    }

    // Only the flag is cleared; playerService keeps its old reference, which is why
    // shouldShowPlayerFragments checks the flag first.
    override fun onServiceDisconnected(className: ComponentName) {
        isPlayerBound = false
    }

    protected fun shouldShowPlayerFragments(): Boolean {
        // The "== true" comparisons treat a null service as false, so the result is true only when
        // the service is bound and has tracks loaded or loading.
        return isPlayerBound && (playerService?.hasLoadedTracks() == true || playerService?.isLoadingTracks == true)
    }

    @TargetApi(23)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Light status bar icons on a white bar need API 23; older versions keep the theme's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }

        canChangeFragments = true
    }

    companion object

    protected fun askPermissions() {
        // Asks the location loader first, then starts a background load of the current location,
        // ignoring both the result and any error.
        locationLoader.askForLocation()
        // The location for the Geolocation header of REST calls; without the permission the load fails and nothing is kept.
        superplayerApplication.applicationComponent.currentLocationLoader().load().subscribeOnIo().subscribe({}, {})
    }

    protected fun addAllSubscriptions(subscriptionList: List<Subscription>) {
        subscriptionList.forEach { addSubscription(it) }
    }

    protected fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    override fun onStart() {
        super.onStart()

        subscriptions = CompositeSubscription()
        canChangeFragments = true

        // Avoids a second bindService call while an earlier bind is still requested.
        if (!isBindRequested) {
            val intent = Intent(this, PlayerService::class.java)
            bindService(intent, this, Context.BIND_AUTO_CREATE)
            isBindRequested = true
        }

        // Called after the subscriptions have been recreated, so subclasses can call
        // addSubscription from this hook.
        onSubscribable()

        EventBus.getDefault().post(ActivityStartedEvent(this))
    }

    override fun onStop() {
        // The background action is sent only while bound. The unbind below is guarded separately,
        // because unbindService on a connection that was never bound throws.
        if (isPlayerBound) {
            playerService?.let {
                val intent = Intent(this, PlayerService::class.java)
                intent.action = "fm.superplayer.jukebot.old.jukebot.player.BACKGROUND"
                startService(intent)
            }
            isPlayerBound = false
        }
        if (isBindRequested) {
            unbindService(this)
            isBindRequested = false
        }
        // Cancels everything added since onStart. A CompositeSubscription that has been
        // unsubscribed cancels anything added to it later, so onStart creates a fresh one.
        subscriptions.unsubscribe()
        super.onStop()
    }

    protected open fun onSubscribable() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        canChangeFragments = false
    }

    override fun onResume() {
        super.onResume()
        canChangeFragments = true
    }

    fun canChangeFragments(): Boolean {
        return canChangeFragments
    }

    fun isFragmentDisplayed(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) != null
    }

    // Uses the enum ordinal as the request code, which onRequestPermissionsResult compares with
    // LOCATION.ordinal. Below API 23 this does nothing.
    @Subscribe
    open fun onEvent(event: PermissionRequestedEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(event.permission), event.code.ordinal)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // An empty grantResults (a cancelled request) counts as a denial. On a denial with
        // rationale, the location dialog is shown; on a denial without rationale, the settings
        // dialog is shown only if the cache still allows asking.
        if (requestCode == PermissionUtils.PermissionCode.LOCATION.ordinal) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationLoader.askForLocation()
                superplayerApplication.applicationComponent.currentLocationLoader().load().subscribeOnIo().subscribe({}, {})
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AskLocationDialog(
                            this,
                            { locationLoader.postLocationRequest(false) },
                            { locationLoader.disablePopupAsk() }
                    ).show()
                } else if (featuresCache.loadCanAskLocationPermission()) {
                    AlertDialog.Builder(this)
                            .setTitle(R.string.location_settings_screen_title)
                            .setMessage(R.string.location_settings_screen_description)
                            .setPositiveButton(R.string.location_settings_screen_ok_button, { _, _ ->
                                locationLoader.disablePopupAsk()
                                goToSettingsScreen()
                            })
                            .setNegativeButton(R.string.location_settings_screen_cancel_button, { dialog, _ ->
                                locationLoader.disablePopupAsk()
                                dialog.dismiss()
                            })
                            .show()
                }
            }
        }
    }

    private fun showLoadingFragment(msg: String, lock: Boolean) {
        // Flushes pending transactions so the tag lookup below can see a dialog added just before.
        // If the flush throws, the method goes on without it.
        try {
            supportFragmentManager.executePendingTransactions()
        } catch (pendingActionNullEx: IllegalStateException) {
            // ignored
        } catch (pendingActionNullEx2: NullPointerException) {
            // ignored
        }

        val loadingDialogFragment =
                supportFragmentManager.findFragmentByTag("TAG_DIALOG_LOADING") as? LoadingDialogFragment

        try {
            // An existing dialog is reused: its text is changed and it is reattached if detached.
            // A new one is added only when none is found under the tag.
            if (loadingDialogFragment != null) {
                loadingDialogFragment.changeText(msg, lock)
                if (loadingDialogFragment.isDetached) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.attach(loadingDialogFragment)
                    ft.commit()
                }
            } else {
                LoadingDialogFragment.newInstance(msg, lock)
                        .show(supportFragmentManager, "TAG_DIALOG_LOADING")
            }
        } catch (iEx: IllegalStateException) {
            // ignored
        }
    }

    private fun hideLoadingFragment() {
        val loadingDialogFragment =
                supportFragmentManager.findFragmentByTag("TAG_DIALOG_LOADING") as? LoadingDialogFragment
        // Dismisses even after state has been saved; does nothing if no dialog has the tag.
        loadingDialogFragment?.dismissAllowingStateLoss()
    }

    protected fun startLoadingDialogFragment(msg: String, lock: Boolean) {
        // When fragments can't change, the request is dropped, not queued.
        if (!canChangeFragments()) {
            return
        }
        showLoadingFragment(msg, lock)
    }

    fun stopLoadingDialogFragment() {
        if (!canChangeFragments()) {
            return
        }
        hideLoadingFragment()
    }
}
