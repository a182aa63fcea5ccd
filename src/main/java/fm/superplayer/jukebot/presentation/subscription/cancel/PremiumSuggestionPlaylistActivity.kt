/*
 * Premium variant of the playlist suggestion screen that shows its fragment and posts screen and
 * play events. Each event is tagged with the cancel flow type held by cancelFlowManager. Playing a
 * playlist hands it to the main activity, while declining calls cancelSubscription directly
 * instead of opening another screen.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.app.Fragment
import android.os.Bundle

import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.PlayPremiumPlaylistCancelFlowEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.PremiumPlaylistSuggestionScreenShow
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.PremiumSuggestionPlaylistFragment

import org.greenrobot.eventbus.EventBus

class PremiumSuggestionPlaylistActivity : BasePlaylistSuggestionActivity() {

    override fun onPlayPlaylistClick(playlist: GenericPlaylist?) {
        // Null-safe calls let a missing playlist still be logged, with a null id and name.
        EventBus.getDefault().post(PlayPremiumPlaylistCancelFlowEvent(
                playlist?.id, playlist?.name, cancelFlowManager.type))
        startMainActivityWithPlaylist(playlist)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().post(PremiumPlaylistSuggestionScreenShow(cancelFlowManager.type))
    }

    override fun onCancelButtonClick() {
        cancelSubscription()
    }

    override fun getFragment(): Fragment = PremiumSuggestionPlaylistFragment()

}
