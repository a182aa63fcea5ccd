package fm.superplayer.jukebot.presentation.subscription.cancel

import android.app.Fragment
import android.os.Bundle

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.SuggestedPlaylistsCallback

/**
 * A step of the cancel flow that suggests playlists instead of cancelling. The subclass gives the
 * list fragment and answers its buttons; "keep" goes back to the main screen.
 */
abstract class BasePlaylistSuggestionActivity : BaseCancelFlowActivity(), SuggestedPlaylistsCallback {

    abstract fun getFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment comes back from the saved state.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fl_container, getFragment()).commit()
        }
    }
}
