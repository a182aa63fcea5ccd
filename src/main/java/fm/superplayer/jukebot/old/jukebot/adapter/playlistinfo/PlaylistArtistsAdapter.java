/*
 * Shows a header row and a row of artist names for playlists that are artist stations or artists,
 * and no rows for any other playlist. setData builds artistsText from the playlist's info string,
 * then checks whether the text was empty before and is empty now, and tells the RecyclerView which
 * rows appeared, vanished or changed. getItemCount, getItemViewType and onBindViewHolder all read
 * that same field. Because of this, the section has 2 rows when the text is non-empty and 0
 * otherwise, with type 0 as the header at position 0.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.jukebot.interfaces.PlaylistInfoAdapter;

import rx.subscriptions.CompositeSubscription;

public class PlaylistArtistsAdapter extends BasePlaylistInfoAdapter implements PlaylistInfoAdapter {

    /**
     * Null or empty means the section has no rows; only setData assigns it.
     */
    private String artistsText;

    //============================================================================================
    // CONSTRUCTORS
    //============================================================================================

    PlaylistArtistsAdapter(Activity context) {
        super(context);
        // The inflater is kept for onCreateViewHolder, which inflates both row layouts with it.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //============================================================================================
    // LIFECYCLE AND STATE STUFF
    //============================================================================================

    @Override
    public void onSubscribable(CompositeSubscription subscription) {
        // Do nothing
    }

    //============================================================================================
    // DATA FUNCTIONALITY
    //============================================================================================

    private final LayoutInflater mInflater;

    @Override
    public void setData(GenericPlaylist playlist) {
        // This is read before the field is overwritten so the notify calls below can compare the
        // old row count with the new one.
        boolean wasEmptyDescription = artistsText == null || artistsText.length() == 0;
        // Reset first so that a playlist that is neither an artist station nor an artist leaves
        // the section empty.
        artistsText = "";
        if (playlist.isArtistStation() || playlist.isArtist()) {
            // getInfo may return null, and the section is then empty.
            artistsText = playlist.getInfo();
            if (artistsText != null) {
                // " + " becomes ", ", so "A + B + C" becomes "A, B, C". The second replace then
                // drops a leftover "+ ", so "+ A" becomes "A".
                artistsText = artistsText.replace(" + ",", ");
                artistsText = artistsText.replace("+ ","");
            }
        }

        boolean isEmptyDescription = artistsText == null || artistsText.length() == 0;
        // Rows 0 and 1 always appear and disappear together, as getItemCount requires. A change
        // from empty to non-empty inserts both rows, and non-empty to empty removes both.
        // Non-empty to non-empty reports both as changed even when the text is the same.
        if (wasEmptyDescription != isEmptyDescription) {
            if (wasEmptyDescription) {
                notifyItemRangeInserted(0, 2);
            } else {
                notifyItemRangeRemoved(0, 2);
            }
        } else if (!isEmptyDescription) {
            notifyItemRangeChanged(0, 2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the artist layout, and type 0 gets the shared header layout.
        if (viewType != 0) {
            ArtistsViewHolder viewHolder = new ArtistsViewHolder(mInflater.inflate(R.layout.list_item_playlist_artists, parent, false));
            return viewHolder;
        } else {
            View headerView = mInflater.inflate(R.layout.list_item_now_playing_header, parent, false);
            return new HeaderViewHolder(headerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = ((HeaderViewHolder) holder);
            // The header shows a fixed string resource; only the second row depends on the data.
            headerViewHolder.onBind(R.string.you_will_also_listen);
        } else if (holder instanceof ArtistsViewHolder) {
            ArtistsViewHolder artistsViewHolder = ((ArtistsViewHolder) holder);
            artistsViewHolder.onBind(artistsText);
        }
    }

    @Override
    public int getItemCount() {
        // Returns both rows or none, so the header is hidden together with the text.
        return artistsText != null && artistsText.length() != 0 ? 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    //============================================================================================
    // VIEW HOLDER
    //============================================================================================

    public class ArtistsViewHolder extends RecyclerView.ViewHolder {

        protected TextView artists;

        public ArtistsViewHolder(View itemView) {
            super(itemView);
            artists = (TextView) itemView.findViewById(R.id.artists);
        }

        public void onBind(String text) {
            artists.setText(text);
        }

    }

}
