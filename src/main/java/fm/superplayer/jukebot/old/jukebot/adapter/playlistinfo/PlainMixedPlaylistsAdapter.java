/*
 * Plain form of the mixed-playlists list: a header row followed by one name row per playlist, with
 * no selection highlight or animation. setData(List) refills the list. Each row's exclude button
 * sends the player service an UPDATE_TRACKS intent carrying its playlist, and the list itself
 * changes only when setData is called again.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.utils.LoggerKt;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.jukebot.player.PlayerService;
import fm.superplayer.jukebot.old.jukebot.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class PlainMixedPlaylistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 maps to HEADER_ITEM and every later position maps to PLAYLIST_ITEM.
     */
    private static final int HEADER_ITEM = 0;
    private static final int PLAYLIST_ITEM = 1;

    private final LayoutInflater mInflater;
    private Context context;
    private List<GenericPlaylist> data;

    public PlainMixedPlaylistsAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // An unset or empty list shows no rows at all, not even the header; 2 playlists give 3
        // items.
        if(data == null || data.size() == 0)
            return 0;

        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == HEADER_ITEM) {
            return new HeaderViewHolder(mInflater.inflate(R.layout.list_item_now_playing_plain_header, parent, false));
        }
        return new PlaylistViewHolder(mInflater.inflate(R.layout.list_item_now_playing_plain_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoggerKt.logD("ptest onBindViewHolder");
        if (holder instanceof HeaderViewHolder) {
            // The header wording depends on the count: exactly one playlist uses plain_playlist,
            // and more than one uses plain_mixed_playlists.
            int title = data.size() == 1 ? R.string.plain_playlist : R.string.plain_mixed_playlists;
            ((HeaderViewHolder) holder).onBind(title);
        } else if (holder instanceof PlaylistViewHolder) {
            // Subtracting one skips the header, and singlePlaylist below is true only when the
            // count is 2, meaning one playlist.
            GenericPlaylist playlist = data.get(position - 1);
            boolean singlePlaylist = getItemCount() == 2;
            ((PlaylistViewHolder) holder).onBind(playlist, singlePlaylist);
        }
    }

    protected class PlaylistViewHolder extends RecyclerView.ViewHolder {
        protected TextView playlistName;
        protected IconTextView excludeButton;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            playlistName = (TextView) itemView.findViewById(R.id.playlist_name);
            excludeButton = (IconTextView) itemView.findViewById(R.id.exclude_playlist_button);
        }

        private void setupPlaylistName(String name) {
            playlistName.setText(name);
        }

        private void setupExcludeButton(GenericPlaylist playlist, boolean singlePlaylist) {
            // With a single playlist the button is hidden, so that playlist shows no exclude
            // control. Otherwise a fresh listener replaces any earlier one, so a recycled row
            // targets the playlist it now shows.
            if (singlePlaylist) {
                excludeButton.setVisibility(View.GONE);
            } else {
                excludeButton.setOnClickListener(new ExcludePlaylistListener(playlist));
                excludeButton.setVisibility(View.VISIBLE);
            }
        }

        public void onBind(GenericPlaylist playlist, boolean singlePlaylist) {
            setupPlaylistName(playlist.getName());
            setupExcludeButton(playlist, singlePlaylist);
        }
    }

    /**
     * This adapter does not extend BasePlaylistInfoAdapter, so it declares its own header holder.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The inflated header layout must contain a view with the id text.
            headerText = (TextView) itemView.findViewById(R.id.text);
        }

        public void onBind(@StringRes int title) {
            headerText.setText(title);
        }
    }

    /**
     * Captures the playlist object at bind time rather than its position.
     */
    private class ExcludePlaylistListener implements View.OnClickListener {
        private GenericPlaylist playlist;

        public ExcludePlaylistListener(GenericPlaylist playlist) {
            this.playlist = playlist;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(context, PlayerService.class);
            i.setAction("fm.superplayer.jukebot.old.jukebot.player.UPDATE_TRACKS");
            i.putExtra("ARG_PLAYLIST", playlist);
            v.getContext().startService(i);
        }
    }

    public void setData(List<GenericPlaylist> playlistItems) {
        // Refills the same list in place, treating null input as empty, and every call triggers a
        // full refresh.
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }

        if (playlistItems != null)
            data.addAll(playlistItems);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER_ITEM;

        return PLAYLIST_ITEM;
    }
}
