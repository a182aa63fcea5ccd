package fm.superplayer.jukebot.current.presentation.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.injection.ViewModule
import fm.superplayer.jukebot.current.utils.OfflineModeEvent
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.shared.ConversionNavigator

import org.greenrobot.eventbus.EventBus

/**
 * Offline mode switch. Turning it on needs the OFFLINE_MODE feature of the plan; each change the
 * user makes is stored and posted as an OfflineModeEvent.
 */
class OfflineSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    var preferencesCache: PreferencesCache? = null
    var featureValidator: FeatureValidatorUseCase? = null
    var conversionNavigator: ConversionNavigator? = null

    /**
     * Set while the state changes from code, so the change is neither stored nor posted.
     */
    private var silent = false

    init {
        (context as Activity).let { it.superplayerApplication.applicationComponent.plus(ViewModule(it)).inject(this) }
        setOnCheckedChangeListener { _, checked -> if (!silent) onUserChange(checked) }
    }

    /**
     * Brings the switch to the stored offline mode without storing or posting anything.
     */
    fun toggleWithoutTriggerEvent() {
        setCheckedSilently(preferencesCache?.offlineModeEnabled ?: !isChecked)
    }

    private fun onUserChange(checked: Boolean) {
        if (!checked) {
            save(false)
            return
        }
        // Off again until the plan allows it; a plan without the feature gets the conversion screen.
        featureValidator?.isEnabled(PremiumFeature.OFFLINE_MODE)
                ?.saveMainThread()
                ?.subscribe({ save(true) }, {
                    setCheckedSilently(false)
                    if (it is FeatureNotAvailableException) conversionNavigator?.blockFeature(it)
                })
    }

    private fun save(enabled: Boolean) {
        preferencesCache?.offlineModeEnabled = enabled
        EventBus.getDefault().post(OfflineModeEvent(enabled))
    }

    private fun setCheckedSilently(checked: Boolean) {
        silent = true
        isChecked = checked
        silent = false
    }
}
