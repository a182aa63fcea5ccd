/*
 * Shows playlists in a RecyclerView as rows, each row holding several playlist entries. setData
 * regroups a flat playlist list into rows with the base class's getVerticalRows and refreshes the
 * whole view; the item count, the view type and binding all read the same data field, and a null
 * field means no rows at all.
 */
package fm.superplayer.jukebot.old.jukebot.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import fm.superplayer.jukebot.old.core.adapter.BaseContentAdapter;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;

import java.util.List;

public class PlaylistGridAdapter extends BaseContentAdapter {
    /**
     * One entry per adapter position, each inner list being the playlists shown in that row; null
     * until setData receives a non-null list.
     */
    private List<List<PlaylistItemInfo>> data;

    public PlaylistGridAdapter(AppCompatActivity activity, Context context, ScreenInfo screenInfo) {
        super(activity, context, screenInfo);
    }

    /**
     * A null argument clears the rows, so the adapter reports zero items; an empty list is passed
     * to getVerticalRows like any other.
     */
    public void setData(List<GenericPlaylist> data) {
        if(data != null) {
            this.data = getVerticalRows(data, false);
        } else {
            this.data = null;
        }
        // Full refresh without item-level diffing, so every visible row is rebound after each
        // call.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ErrorViewHolder) {
            ErrorViewHolder errorHolder = (ErrorViewHolder)holder;
            errorHolder.onBind(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if(holder instanceof VerticalPlaylistRowViewHolder) {
            VerticalPlaylistRowViewHolder plHolder = (VerticalPlaylistRowViewHolder) holder;
            // Position indexes the row list directly, so it must be below getItemCount.
            List<PlaylistItemInfo> playlists = data.get(position);
            plHolder.bind(playlists);
        }
    }

    @Override
    public int getItemCount() {
        // With data null this returns 0, so the RecyclerView requests no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Error view when there is no data, otherwise a row of playlists
        if(data == null) {
            return 7;
        } else {
            return 1;
        }
    }
}
