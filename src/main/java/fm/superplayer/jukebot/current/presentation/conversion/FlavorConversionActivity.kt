/*
 * Shows a conversion screen whose image, texts and button labels come from a ConversionData read
 * from the launch intent, and records a click or dismiss event for it. The companion's start
 * function puts the data into the intent extras, and onCreate reads it back, keeps it in data and
 * binds the views in setup. createEvent maps the plan type and premium feature to an event, and
 * the buttons call trackEvent before they navigate or finish. The main button reads the cached
 * account and opens the subscription flow for a logged-in user, or login for anyone else.
 */
package fm.superplayer.jukebot.current.presentation.conversion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.ConversionAlbumPlayTrialEvent
import fm.superplayer.jukebot.current.model.ConversionAlbumTrackTrialEvent
import fm.superplayer.jukebot.current.model.ConversionAudioFreeEvent
import fm.superplayer.jukebot.current.model.ConversionAudioTrialEvent
import fm.superplayer.jukebot.current.model.ConversionData
import fm.superplayer.jukebot.current.model.ConversionDownloadFreeEvent
import fm.superplayer.jukebot.current.model.ConversionDownloadTrialEvent
import fm.superplayer.jukebot.current.model.ConversionFavoriteFreeEvent
import fm.superplayer.jukebot.current.model.ConversionLoveHateFreeEvent
import fm.superplayer.jukebot.current.model.ConversionMixTrialEvent
import fm.superplayer.jukebot.current.model.ConversionPlayFreeEvent
import fm.superplayer.jukebot.current.model.ConversionPlaySearchedTrackTrialEvent
import fm.superplayer.jukebot.current.model.ConversionPromoFreeEvent
import fm.superplayer.jukebot.current.model.ConversionSpotTrialEvent
import fm.superplayer.jukebot.current.model.ConversionUserPlaylistFreeEvent
import fm.superplayer.jukebot.current.model.DismissableEvent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.model.EventAction.CLICK
import fm.superplayer.jukebot.current.model.EventAction.DISMISS
import fm.superplayer.jukebot.current.presentation.subscription.TrackableSubscriptionActivity
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature.*
import fm.superplayer.jukebot.shared.AuthNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.jetbrains.anko.onClick

class FlavorConversionActivity :
    TrackableSubscriptionActivity() {
    @Inject
    lateinit var navigator: SubscriptionNavigator

    @Inject
    lateinit var accountCache: SingleCache<Account>

    @Inject
    lateinit var authNavigator: AuthNavigator

    /**
     * Assigned only when the intent carries the extra. setup runs only in that case too, so
     * without the extra no button handlers are bound.
     */
    lateinit var data: ConversionData
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flavor_conversion)
        // Injection runs before setup, so navigator, accountCache and authNavigator are set before
        // any click handler can use them.
        injectDependencies()
        intent?.extras?.getParcelable<ConversionData>(DATA)?.let {
            data = it
            setup(it)
        }
    }

    fun injectDependencies() = ActivityComponent.init(this).inject(this)

    /**
     * A FREE plan uses the free mapping, and every other plan type uses the trial mapping. A null
     * result means this plan and feature pair has no event.
     */
    override fun createEvent(action: EventAction): DismissableEvent? {
        return when (data.planType) {
            PlanType.FREE -> freeTracking(data.feature, action)
            else -> trialTracking(data.feature, action)
        }
    }

    private fun freeTracking(
        feature: PremiumFeature,
        action: EventAction
    ): DismissableEvent? {
        return when (feature) {
            // All five on-demand features map to the same play event on the free plan. For
            // example, ALBUM_ON_DEMAND gives ConversionPlayFreeEvent here, but
            // ConversionAlbumPlayTrialEvent in the trial mapping.
            PLAY,
            PLAYLIST_TRACK_ON_DEMAND,
            ALBUM_ON_DEMAND,
            ARTIST_ON_DEMAND,
            ARTIST_ALBUM_TRACK_ON_DEMAND -> ConversionPlayFreeEvent(action)
            UNLIMITED_DOWNLOAD -> ConversionDownloadFreeEvent(action)
            FAVORITE_PLAYLIST -> ConversionFavoriteFreeEvent(action)
            LOVE_HATE_TRACK -> ConversionLoveHateFreeEvent(action)
            HD_MUSIC -> ConversionAudioFreeEvent(action)
            CREATE_PLAYLIST -> ConversionUserPlaylistFreeEvent(action)
            SUBSCRIBE_TO_PROMOTION -> ConversionPromoFreeEvent(action)
            else -> null
        }
    }

    private fun trialTracking(
        feature: PremiumFeature,
        action: EventAction
    ): DismissableEvent? {
        // This mapping covers a different set of features from the free one. For example,
        // LOVE_HATE_TRACK returns null here but an event on the free plan, and MIX is the reverse.
        return when (feature) {
            MIX -> ConversionMixTrialEvent(action)
            UNLIMITED_DOWNLOAD -> ConversionDownloadTrialEvent(action)
            HD_MUSIC -> ConversionAudioTrialEvent(action)
            NO_SPOT -> ConversionSpotTrialEvent(action)
            PLAY_SEARCHED_TRACK_ON_DEMAND -> ConversionPlaySearchedTrackTrialEvent(action)
            ARTIST_ALBUM_TRACK_ON_DEMAND -> ConversionAlbumTrackTrialEvent(action)
            ALBUM_ON_DEMAND -> ConversionAlbumPlayTrialEvent(action)
            else -> null
        }
    }

    private fun setup(data: ConversionData) {
        // The back button does the same thing as the dismiss button: it tracks DISMISS and then
        // closes the screen.
        findViewById<View>(R.id.back_button).onClick {
            trackEvent(DISMISS)
            finish()
        }
        // The image, title, subtitle and button fields of the data are used as resource ids, not
        // as literal text.
        findViewById<ImageView>(R.id.image).setImageResource(data.image)
        findViewById<TextView>(R.id.title).setText(data.title)
        findViewById<TextView>(R.id.subtitle).setText(data.subtitle)
        findViewById<AppCompatButton>(R.id.main_button).also {
            it.setText(data.actionButton)
            it.onClick {
                // CLICK is recorded before the account check, so it is logged whether the user
                // ends up at subscription or at login.
                trackEvent(CLICK)
                mainButtonOnClickAction(data)
            }
        }
        findViewById<AppCompatButton>(R.id.dismiss_button).also {
            it.setText(data.dismissButton)
            it.onClick {
                trackEvent(DISMISS)
                finish()
            }
        }
    }

    @SuppressLint("CheckResult")
    internal fun mainButtonOnClickAction(data: ConversionData) {
        // The login check treats a null account and a null or false isLoggedIn alike and sends the
        // user to login. A failed cache read is handled the same way and also sends the user to
        // login. The returned subscription is not kept, hence the CheckResult suppression.
        accountCache.get().saveMainThread()
            .subscribe({ account ->
                if (account != null && (account.isLoggedIn == true))
                    // The feature and plan type go on to the subscription screen unchanged from
                    // the intent data.
                    navigator.startSubscriptionActivity(data.feature, data.planType)
                else authNavigator.navigateToLogin()
            }, { authNavigator.navigateToLogin() })
    }

    companion object {

        /**
         * The extra key that start writes under and onCreate reads from. Both sides must use the
         * same value or the data is not found.
         */
        private var DATA = "conversion_data"

        /**
         * A Bundle carries the Parcelable data into the intent, and the activity is started from
         * whatever context the caller passes.
         */
        fun start(context: Context, conversionData: ConversionData) {
            val args = Bundle()
            args.putParcelable(DATA, conversionData)
            val intent = Intent(context, FlavorConversionActivity::class.java)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }
}
