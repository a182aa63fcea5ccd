/*
 * Loads a single premium playlist suggestion and shows it through the inherited suggestion
 * adapter. The fragment subscribes to the repository in onStart and unsubscribes in onStop, so the
 * load repeats each time the fragment starts again.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import rx.functions.Action1

class PremiumSuggestionPlaylistFragment : BaseSuggestionPlaylistsFragment() {

    override val title get() = getString(R.string.premium_playlist_suggestion_fragment_title)

    override fun onStart() {
        super.onStart()
        subscription = cancellationFlowRepository.getPremiumPlaylist()
                .observeOnMainThread()
                .subscribe(object : Action1<GenericPlaylist?> {
                    override fun call(data: GenericPlaylist?) {
                        if (data != null) {
                            // The adapter takes a list, so the one playlist is wrapped in a
                            // one-element list. A null playlist or a stream error shows the
                            // adapter's error state instead.
                            adapter?.setData(arrayListOf(data))
                        } else {
                            onError()
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable?) {
                        onError()
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        subscription.unsubscribe()
    }

    private fun onError() {
        adapter?.setError()
    }
}
