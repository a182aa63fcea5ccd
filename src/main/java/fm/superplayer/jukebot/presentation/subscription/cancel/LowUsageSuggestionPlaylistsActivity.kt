/*
 * Screen in the cancellation flow that shows suggested playlists through a fragment and posts
 * analytics events on the event bus: one when the screen is created and one when a playlist is
 * played. Playing a playlist opens the main activity with it. Declining leads to the low-usage
 * reason screen instead of cancelling.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.app.Fragment
import android.content.Intent
import android.os.Bundle

import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.PlaySuggestedPlaylistCancelFlowEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.SuggestionListPlaylistsScreenShow
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.LowUsageSuggestionPlaylistsFragment

import org.greenrobot.eventbus.EventBus

class LowUsageSuggestionPlaylistsActivity : BasePlaylistSuggestionActivity() {

    override fun onPlayPlaylistClick(playlist: GenericPlaylist?) {
        // The event is posted before navigation, and a null playlist is still logged, with a null
        // id and name.
        EventBus.getDefault().post(PlaySuggestedPlaylistCancelFlowEvent(
                playlist?.id, playlist?.name))
        startMainActivityWithPlaylist(playlist)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            EventBus.getDefault().post(SuggestionListPlaylistsScreenShow())
    }

    override fun onCancelButtonClick() {
        startActivity(Intent(this, LowUsageReasonActivity::class.java))
    }

    override fun getFragment(): Fragment = LowUsageSuggestionPlaylistsFragment()
}
