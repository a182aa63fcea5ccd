/*
 * Shows a header row and a row with the playlist's description, or no rows when the description is
 * null or empty. setData swaps in the new description and compares it with the old one to send the
 * RecyclerView a matching insert, remove or change. getItemCount, getItemViewType and
 * onBindViewHolder all read the same description field. Type 0 is the header at position 0, and
 * type 1 is the description row at position 1.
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

public class PlaylistDescriptionAdapter extends BasePlaylistInfoAdapter implements PlaylistInfoAdapter {

    /**
     * This holds the last value from getDescription; null or empty hides the whole section.
     */
    private String description;

    //============================================================================================
    // CONSTRUCTORS
    //============================================================================================

    public PlaylistDescriptionAdapter(Activity context) {
        super(context);
        // The inflater is kept for onCreateViewHolder, which inflates both the header and
        // description layouts with it.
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
        // The previous value is kept so the emptiness and equality checks below can compare old
        // and new text after the field changes.
        String oldDescription = description;
        description = playlist.getDescription();

        boolean wasEmptyDescription = oldDescription == null || oldDescription.length() == 0;
        boolean isEmptyDescription = description == null || description.length() == 0;
        // A switch between empty and non-empty inserts or removes the header and text rows together.
        if (wasEmptyDescription != isEmptyDescription) {
            if (wasEmptyDescription) {
                notifyItemRangeInserted(0, 2);
            } else {
                notifyItemRangeRemoved(0, 2);
            }
        } else if (!isEmptyDescription && !oldDescription.equals(description)) {
            // Both values are non-empty here, so calling equals on oldDescription cannot throw. An
            // equal description sends no update at all.
            notifyItemRangeChanged(0, 2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the description layout, and type 0 gets the header layout
        // shared with the artists section.
        if (viewType != 0) {
            DescriptionViewHolder viewHolder = new DescriptionViewHolder(mInflater.inflate(R.layout.list_item_playlist_description, parent, false));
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
            // The header text is a fixed resource; only the second row reads description.
            headerViewHolder.onBind(R.string.playlist_description);
        } else if (holder instanceof DescriptionViewHolder) {
            DescriptionViewHolder descriptionViewHolder = ((DescriptionViewHolder) holder);
            descriptionViewHolder.onBind(description);
        }
    }

    @Override
    public int getItemCount() {
        // Returns two rows or none, which matches the pairs inserted and removed in setData.
        return description != null && description.length() != 0 ? 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, and every other position (only 1 here) is the description row.
        return position == 0 ? 0 : 1;
    }

    //============================================================================================
    // VIEW HOLDER
    //============================================================================================

    public class DescriptionViewHolder extends RecyclerView.ViewHolder {

        protected TextView descriptionView;

        public DescriptionViewHolder(View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(R.id.playlist_description);
        }

        public void onBind(String description) {
            descriptionView.setText(description);
        }

    }

}
