/*
 * A RecyclerView adapter that shows at most one options row for a single playable. setData maps
 * the incoming playlist to a Playable and stores it. getItemCount and onBindViewHolder both read
 * that stored value. After each setData, the NowPlayingAdapter passed in is refreshed instead of
 * this adapter; for a Playlist, that happens only when it has tracks. onSubscribable ignores its
 * subscription.
 */
package fm.superplayer.jukebot.old.jukebot.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.DownloadStatusAdapter
import fm.superplayer.jukebot.current.utils.extensions.mapToPlayable
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.NowPlayingAdapter
import fm.superplayer.jukebot.old.jukebot.interfaces.PlaylistInfoAdapter

import rx.subscriptions.CompositeSubscription

class OptionsAdapter(private val nowPlayingAdapter: NowPlayingAdapter) : DownloadStatusAdapter<Any, RecyclerView.ViewHolder>(), PlaylistInfoAdapter {
    private val isMix = false

    /**
     * Null before the first setData call, or after setData maps a null playlist; while null, the
     * adapter reports no rows and binds nothing.
     */
    private var playable: Playable? = null

    /**
     * Binds only when a playable is stored and the holder is an OptionsViewHolder; other holders
     * are left untouched. Visibility is reset on every bind because holders are recycled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        playable?.let {
            if (holder is OptionsViewHolder) {
                setupMixLayout(holder)
                holder.bind(it)
            }
        }
    }

    /**
     * Hides the download icon and favorite toggle for a mix and shows them otherwise, so a
     * recycled holder never keeps the previous state.
     */
    private fun setupMixLayout(holder: OptionsViewHolder) {
        if (isMix) {
            holder.downloadProgressIconView.visibility = View.GONE
            holder.favoriteToggleLayout.visibility = View.GONE
        } else {
            holder.downloadProgressIconView.visibility = View.VISIBLE
            holder.favoriteToggleLayout.visibility = View.VISIBLE
        }
    }

    /**
     * viewType is ignored: every holder is an OptionsViewHolder, and its presenter is created and
     * attached before the holder is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = OptionsViewHolder.newInstance(inflater, parent, true)

        holder.createAndAttachPresenter()

        return holder
    }

    /**
     * One row when a playable is stored, zero otherwise.
     */
    override fun getItemCount(): Int {
        return if (playable != null) 1 else 0
    }

    override fun onSubscribable(subscription: CompositeSubscription?) {

    }

    /**
     * Example: a Playlist without tracks triggers no refresh; a Playlist with tracks, a
     * non-playlist playable or a null result each call notifyDataSetChanged on nowPlayingAdapter.
     */
    override fun setData(genericPlaylist: GenericPlaylist?) {
        playable = genericPlaylist?.mapToPlayable(true)

        if(playable is fm.superplayer.jukebot.current.model.Playlist) {
            (playable as fm.superplayer.jukebot.current.model.Playlist).takeIf {
                it.hasTracks()
            }?.also {
                nowPlayingAdapter.notifyDataSetChanged()
            }
        } else {
            nowPlayingAdapter.notifyDataSetChanged()
        }
    }
}
