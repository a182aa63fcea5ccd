/*
 * Loads the suggested playlists for the low-usage cancellation reason into the inherited
 * suggestion adapter. The fragment subscribes to the repository stream in onStart and unsubscribes
 * in onStop, so the request runs only while the fragment is started and repeats each time it
 * starts again.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import rx.functions.Action1

class LowUsageSuggestionPlaylistsFragment : BaseSuggestionPlaylistsFragment() {

    override val title get() = getString(R.string.low_usage_fragment_title)

    override fun onStart() {
        super.onStart()
        subscription = cancellationFlowRepository.getPlaylistsList()
                .observeOnMainThread()
                .subscribe(object : Action1<List<GenericPlaylist>> {
                    override fun call(data: List<GenericPlaylist>?) {
                        // A null list is handled the same as a stream error: the adapter shows its
                        // error state, and nothing happens if the adapter is null.
                        if (data != null) {
                            adapter?.setData(data)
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
