/*
 * Shows the offline-downloads screen as one RecyclerView list: a header and a storage-usage row, a
 * second header, one row per downloaded playlist, and a final "remove all" row that appears only
 * when there are playlists. Positions are mapped to rows by fixed offsets in getItemViewType,
 * getItemCount and onBindViewHolder, so those three must change together. synchronize subscribes
 * to the repository and pushes each sorted list into setData, which redraws everything. Playlist
 * rows send pause, resume and remove requests to DownloadService, and deletion waits for a
 * ConfirmationDialog.
 */
package fm.superplayer.jukebot.old.jukebot.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.StatFs
import android.os.SystemClock
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.view.RxView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.utils.PlaylistFileHelper
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.old.jukebot.service.DownloadService
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils
import fm.superplayer.jukebot.old.jukebot.view.ProgressButton

import java.util.Locale

import rx.Subscription

/**
 * Needs an Activity rather than a plain Context because the same object is used to build
 * confirmation dialogs and to call DownloadService.
 */
class DownloadAdapter(private val context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater:LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Replaced as a whole by setData and never mutated in place. Playlist i sits at adapter
     * position i + 3.
     */
    private var data:List<DownloadedPlaylist> = emptyList()
    /**
     * Shared by every playlist row, so a click on one row's download button blocks clicks on all
     * rows for the next two seconds.
     */
    private var lastClickTime: Long = 0

    /**
     * TYPE_REMOVE_ALL_PLAYLISTS has no branch of its own and falls into the else case.
     */
    override fun onCreateViewHolder(parent:ViewGroup, type:Int):RecyclerView.ViewHolder {
        var v: View
        var ret:RecyclerView.ViewHolder

        when (type) {
            TYPE_HEADER -> {
                v = inflater.inflate(R.layout.list_item_manage_downloads_header, parent, false)
                ret = HeaderViewHolder(v)
            }
            TYPE_PLAYLIST -> {
                v = inflater.inflate(R.layout.list_item_manage_downloads_playlist, parent, false)
                ret = PlaylistViewHolder(v)
            }
            TYPE_AVAILABLE_SPACE -> {
                v = inflater.inflate(R.layout.list_item_manage_downloads_available_space, parent, false)
                ret = AvailableSpaceViewHolder(v)
            }
            else -> {
                v = inflater.inflate(R.layout.list_item_manage_downloads_removeall_playlists, parent, false)
                ret = RemoveAllPlaylistsVewHolder(v)
            }
        }

        return ret
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val text:Int
                // Only positions 0 and 2 are headers: 0 gets the storage title and 2 gets the
                // playlists title.
                if (position == 0) {
                    text = R.string.available_space_header
                } else {
                    text = R.string.offline_playlists_header
                }
                holder.onBind(text)
            }
            is PlaylistViewHolder -> {
                if (!data.isEmpty()) {
                    // Skips the first three fixed rows, so position 3 binds data[0].
                    holder.onBind(data[position - 3])
                } else {
                    holder.onBind(data[position - 2])
                }
            }
            is AvailableSpaceViewHolder -> holder.onBind()
            is RemoveAllPlaylistsVewHolder -> holder.onBind()
        }
    }

    /**
     * Four fixed rows when there is data. With an empty list the remove-all row is dropped,
     * leaving 3 rows, so no playlist rows are shown. For example, 5 playlists give 9 rows.
     */
    override fun getItemCount():Int {
        if (!data.isEmpty()) {
            return ADAPTER_ITEM_COUNT + data.size
        } else {
            return ADAPTER_ITEM_COUNT - 1  + data.size
        }
    }

    override fun getItemViewType(position:Int):Int {
        // The remove-all row is the last one, position data.size + 3. With 5 playlists that is
        // position 8, after playlists at 3 to 7.
        if (!data.isEmpty() && position == data.size + ADAPTER_ITEM_COUNT - 1) {
            return TYPE_REMOVE_ALL_PLAYLISTS
        } else if (position == 0 || position == 2) {
            return TYPE_HEADER
        } else if (position == 1) {
            return TYPE_AVAILABLE_SPACE
        } else {
            return TYPE_PLAYLIST
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, including the storage row, which measures the disk
     * again.
     */
    fun setData(playlistList:List<DownloadedPlaylist>) {
        this.data = playlistList
        this.notifyDataSetChanged()
    }

    /**
     * Returns a list holding the single repository subscription. The caller has to unsubscribe it,
     * or the adapter and its Activity stay referenced.
     */
    fun synchronize(downloadedPlaylistRepository: DownloadedPlaylistRepository):List<Subscription> {
        val subscriptions = mutableListOf<Subscription>()
        // A null emission becomes an empty list. Sorting by name puts playlists with no playlist
        // or name first, and delivery on the main thread is needed because setData touches the
        // views.
        val observable = downloadedPlaylistRepository.get()
                .map({it ?: emptyList()})
                .map({it.sortedBy { it.playlist?.name }})
                .observeOnMainThread()
        subscriptions.add(observable.subscribe({ setData(it) }))
        return subscriptions
    }

    /**
     * Each lazy view lookup runs findViewById once per holder and then reuses the result.
     */
    private inner class HeaderViewHolder(val view:View):RecyclerView.ViewHolder(view) {
        private val headerView:TextView by lazy {
            itemView.findViewById(R.id.header) as TextView
        }

        fun onBind(text:Int) {
            headerView.setText(text)
        }
    }

    private inner class AvailableSpaceViewHolder(val view:View):RecyclerView.ViewHolder(view) {
        private val progressBar:ProgressBar by lazy {
            itemView.findViewById(R.id.progressbar) as ProgressBar
        }
        private val textView:TextView by lazy {
            itemView.findViewById(R.id.available_space_text) as TextView
        }

        @SuppressLint("NewApi")
        fun onBind() {
            val dir = context.filesDir
            val stat = StatFs(dir.path)

            // Only the direct children of filesDir are summed. The length of a subdirectory entry
            // is not the size of its contents.
            val files = dir.listFiles()
            val filesSize = files
                    .map({it.length()})
                    .fold(0L) {a, b -> a + b}

            val availableBlocks: Long

            // The Long getters exist from API 18. Below that, the Int block count is widened to
            // Long before the multiply so the product does not overflow Int. The variable holds
            // bytes, not blocks.
            if (AndroidAPIUtils.isPosOrEqualJellyBeanMr2()) {
                availableBlocks = stat.availableBlocksLong * stat.blockSizeLong
            } else {
                @Suppress("DEPRECATION")
                availableBlocks = stat.availableBlocks.toLong() * stat.blockSize
            }

            // share of the space taken by downloaded files, in tenths of a percent
            val percentage = 1000 * filesSize / (filesSize + availableBlocks)
            // Example: 200 MB of files and 800 MB free give 1000 * 200 / 1000 = 200 out of a
            // maximum of 1000, which is 20%.
            progressBar.progress = percentage.toInt()
            progressBar.max = 1000

            // Formats free bytes with the platform's size units, for example "800 MB", and inserts
            // them into the available_space template.
            val availableSpaceFormatted = Formatter.formatFileSize(context, availableBlocks)

            val text = String.format(context.getString(R.string.available_space), availableSpaceFormatted)

            textView.text = text
        }
    }

    /**
     * Holders are recycled, so onBind must reset every view property it sets, including
     * visibility, colors and click listeners.
     */
    private inner class PlaylistViewHolder(val view:View):RecyclerView.ViewHolder(view) {
        private val art:SimpleDraweeView by lazy {
            itemView.findViewById(R.id.image) as SimpleDraweeView
        }
        private val colorLayer:ImageView by lazy {
            itemView.findViewById(R.id.color_layer) as ImageView
        }
        private val playlistName:TextView by lazy {
            itemView.findViewById(R.id.playlist_name) as TextView
        }
        private val playlistSize:TextView by lazy {
            itemView.findViewById(R.id.playlist_size) as TextView
        }
        private val playlistHd:TextView by lazy {
            itemView.findViewById(R.id.playlist_hd) as TextView
        }
        internal val playlistDownloadProgress:ProgressButton by lazy {
            itemView.findViewById(R.id.playlist_download_control) as ProgressButton
        }
        private val deleteButton:View by lazy {
            itemView.findViewById(R.id.delete_button)
        }

        fun onBind(downloadedPlaylist:DownloadedPlaylist) {
            val playlist = downloadedPlaylist.playlist
            val size = downloadedPlaylist.playlistSize
            val name = playlist?.name
            val tintColor =  playlist?.color
            val custom = playlist?.isCustom ?: false
            // A missing quality falls back to AudioQuality.default(). The when below has no else
            // branch, so a new AudioQuality value will not compile until it is mapped here.
            val audioQuality = downloadedPlaylist.quality ?: AudioQuality.default()

            playlistName.text = name

            val sizeText = Formatter.formatFileSize(context, size)
            val hdResId = when(audioQuality) {
                AudioQuality.HQ -> R.string.excellent
                AudioQuality.LQ -> R.string.high
                AudioQuality.EQ -> R.string.economic
            }

            val hdFormatted = String.format(Locale.getDefault(),
                    context.getString(R.string.download_quality_text),
                    context.getString(hdResId))

            playlistHd.text = hdFormatted
            playlistSize.text = "$sizeText, "
            var prevColor = tintColor

            // Color.parseColor throws on a string it cannot parse, so tintColor must be a valid
            // color string such as "#3366FF".
            if (tintColor != null) {
                val builder = GenericDraweeHierarchyBuilder(context.resources)
                builder.setPlaceholderImage(ColorDrawable(Color.parseColor(tintColor)))
                art.hierarchy = builder.build()
            } else {
                art.hierarchy.setPlaceholderImage(null)
            }

            // With no cover file the art view is hidden, and the overlay then shows the tint at
            // full opacity.
            val fileUri = PlaylistFileHelper.newInstance(context).playlistCoverFileUri(playlist?.key)

            if (fileUri == null) {
                art.visibility = View.GONE
            } else {
                art.visibility = View.VISIBLE
                art.setImageURI(fileUri, context)
                if (prevColor != null) {
                    // Turns "#RRGGBB" into "#DDRRGGBB", adding alpha 0xDD (221 of 255) so the
                    // cover shows through. For example, "#3366FF" becomes "#DD3366FF".
                    prevColor = prevColor.replace("#", "#DD")
                }
                if (custom) {
                    colorLayer.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }

            // Custom playlists and playlists with no color always get a fully transparent overlay,
            // whether or not they have a cover.
            if (prevColor != null && !custom) {
                colorLayer.setBackgroundColor(Color.parseColor(prevColor))
            } else {
                colorLayer.setBackgroundColor(Color.parseColor("#00000000"))
            }

            playlistDownloadProgress.setDownloadOnProgress(downloadedPlaylist.isDownloadOnProgress)
            // Progress is a count of tracks: 7 downloaded of 10 fills 7/10. The !! throws if
            // tracks is null.
            playlistDownloadProgress.max = downloadedPlaylist.tracks!!.size
            playlistDownloadProgress.progress = downloadedPlaylist.downloadedTracks.size

            RxView.clickable(playlistDownloadProgress)

            playlistDownloadProgress.setOnClickListener {
                // elapsedRealtime is monotonic, so changing the wall clock cannot defeat the
                // two-second gate.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return@setOnClickListener
                }

                lastClickTime = SystemClock.elapsedRealtime()

                // The branch is chosen from the bound object's flag, which this listener does not
                // change. Only the button's shown state is switched here.
                if (downloadedPlaylist.isDownloadOnProgress) {
                    playlistDownloadProgress.setDownloadOnProgress(false)
                    DownloadService.pause(context, playlist)
                } else {

                    // Resume is requested only while some tracks are still missing. A fully
                    // downloaded playlist ignores the click.
                    if (downloadedPlaylist.downloadedTracks.size < downloadedPlaylist.tracks!!.size
                            && !downloadedPlaylist.isDownloadOnProgress) {
                        playlistDownloadProgress.setDownloadOnProgress(true)
                        DownloadService.resume(context, playlist)
                    }
                }
            }

            // Subtracting removes the first equal element. If it was the only playlist,
            // getItemCount falls from 5 to 3 and the remove-all row disappears with it.
            deleteButton.setOnClickListener(View.OnClickListener {
                // Removal happens only after the user confirms in the dialog. The list is read
                // from the store once per start, so the removed row is dropped here.
                val deleteConfirmationDialog = ConfirmationDialog(context, { DownloadService.remove(context, playlist); setData(data - downloadedPlaylist) },
                        context.getString(R.string.delete_confirmation_title),
                        context.getString(R.string.delete_confirmation_description),
                        context.getString(R.string.delete_btn),
                        context.getString(R.string.cancel))

                deleteConfirmationDialog.show()
            })
        }
    }

    /**
     * Its dialog asks DownloadService to remove everything but leaves data untouched, so the rows
     * stay until new data arrives through setData.
     */
    private inner class RemoveAllPlaylistsVewHolder(val view:View):RecyclerView.ViewHolder(view) {
        private val removeAllBtn:View by lazy {
            itemView.findViewById(R.id.remove_all_btn)
        }
        fun onBind() {
            // Set again on every bind; setOnClickListener keeps only the newest listener.
            removeAllBtn.setOnClickListener(View.OnClickListener {
                val deleteConfirmationDialog = ConfirmationDialog(context,
                        { DownloadService.removeAll(context) },
                        context.getString(R.string.delete_all_confirmation_title),
                        context.getString(R.string.delete_all_confirmation_description),
                        context.getString(R.string.delete_all_btn), context.getString(R.string.cancel))
                deleteConfirmationDialog.show()
            })
        }
    }

    companion object {

        /**
         * The fixed rows: two headers, the storage row and the remove-all row. The last one is
         * counted only when data is not empty.
         */
        private val ADAPTER_ITEM_COUNT = 4

        /**
         * Values returned by getItemViewType and matched in onCreateViewHolder. Any value other
         * than 0, 1 or 2 is inflated as the remove-all row.
         */
        private val TYPE_AVAILABLE_SPACE = 1
        private val TYPE_PLAYLIST = 2
        private val TYPE_REMOVE_ALL_PLAYLISTS = 3
        private val TYPE_HEADER = 0
    }
}
