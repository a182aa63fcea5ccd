/*
 * Turns playlists into grid rows for a RecyclerView and binds them to views. The constructor works
 * out cells per row and cell sizes from the screen width. getVerticalRows then packs recent and
 * custom playlists into rows of normal and double cells, and the row and cell holders read those
 * sizes when they are created and bound. The custom-only case narrows the grid to two columns and
 * resizes the cells, so that call changes the state every later holder sees. Clicks carry the
 * bound playlist through a cloneable listener that opens the playlist detail screen.
 */
package fm.superplayer.jukebot.old.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.model.Playlist;
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity;
import fm.superplayer.jukebot.current.utils.extensions.GenericPlaylistExtensionKt;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.favorites.dialog.LovelyPlaylistHintDialog;
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;
import fm.superplayer.jukebot.old.jukebot.view.CustomButton;
import fm.superplayer.jukebot.old.jukebot.view.PositionRestoredRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public abstract class BaseContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Extra share of a cell added to the divisor for horizontal rows, so horizontal cells come out
     * a little narrower than vertical ones.
     */
    private static final double FACTOR = 0.13;

    /**
     * Context used to start PlaylistDetailActivity from the click listeners.
     */
    protected AppCompatActivity activity;

    protected Context context;
    protected final LayoutInflater mInflater;

    /**
     * Side length in pixels of one vertical grid cell; double cells are twice as wide. Set only by
     * resetElementHeight.
     */
    private int verticalElementSize;
    /**
     * Side length in pixels of one cell in a horizontal row.
     */
    private int horizontalElementSize;

    private int screenWidth;

    /**
     * Number of normal cells in a vertical row. Holders read it when they are built, so changing
     * it affects only holders created afterwards.
     */
    private int elementsPerRow;

    /**
     * How many recent playlists are placed as normal cells before getVerticalRows inserts a double
     * cell.
     */
    private int doubleElementPosition = 4;

    /**
     * Needs a screen at least playlist_grid_min_width wide: with fewer than one cell per row,
     * elementsPerRow is 0 and the integer division in resetElementHeight throws
     * ArithmeticException.
     */
    public BaseContentAdapter(AppCompatActivity act, Context ctx, ScreenInfo screenInfo) {
        this.activity = act;
        this.context = ctx;
        screenWidth = screenInfo.getScreenDimension().getWidth();

        int minWidth = ctx.getResources().getDimensionPixelSize(R.dimen.playlist_grid_min_width);

        // Integer division that rounds down. For example, a 1080 px screen with a 300 px minimum
        // gives 3 cells per row.
        elementsPerRow = (int) (screenWidth / minWidth);
        // Five columns are reduced to four. Only a six-column grid inserts a double cell after
        // every two recent items; every other count waits for four.
        if (elementsPerRow == 5) {
            elementsPerRow = 4;
        }
        if (elementsPerRow == 6) {
            doubleElementPosition = 2;
        } else {
            doubleElementPosition = 4;
        }

        // Must run after elementsPerRow is final, because both sizes are derived from it.
        resetElementHeight();

        // The inflater is shared by every holder and by the nested horizontal adapter.
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        act.getSupportFragmentManager();
        NowPlayingFragment miniPlayerView = (NowPlayingFragment) act.getFragmentManager().findFragmentById(R.id.miniplayer_view);
    }

    /**
     * Recomputes both cell sizes from the current column count. For a 1080 px screen and 3
     * columns, vertical = 1080 / 3 = 360 and horizontal = (int) (1080 / 3.13) = 345.
     */
    private void resetElementHeight() {
        verticalElementSize = (int) (screenWidth / elementsPerRow);
        horizontalElementSize = (int) (screenWidth / ((double) elementsPerRow + FACTOR));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        switch (viewType) {
            case 1: {
                View v2 = mInflater.inflate(R.layout.playlist_gridview_row, parent, false);
                result = new VerticalPlaylistRowViewHolder(v2);
                break;
            }

            case 2: {
                View v2 = mInflater.inflate(R.layout.playlist_gridview_horizontal_row, parent, false);
                result = new HorizontalPlaylistRowViewHolder(v2);
                break;
            }

            case 5: {
                View v2 = mInflater.inflate(R.layout.refreshing_adapter_row, parent, false);
                result = new RefreshingViewHolder(v2);
                break;
            }

            case 6: {
                View v2 = mInflater.inflate(R.layout.suggestion_hint_row, parent, false);
                result = new HintViewHolder(v2);
                break;
            }

            case 7: {
                View v2 = mInflater.inflate(R.layout.offline_row, parent, false);
                result = new ErrorViewHolder(v2);
                break;
            }

            case 8: {
                View v2 = mInflater.inflate(R.layout.list_item_branded_channel_row, parent, false);
                result = new BrandedChannelRowViewHolder(v2);
                break;
            }

            default: {
                View v2 = mInflater.inflate(R.layout.list_item_suggestion_header, parent, false);
                result = new HeaderViewHolder(v2);
                break;
            }

        }
        return result;
    }

    /**
     * Returns a new empty list for null input. Otherwise it returns the same list it was given,
     * after sorting it in place and marking its items, so the caller's list is changed.
     */
    private List<GenericPlaylist> organizePlaylists(List<GenericPlaylist> input, boolean onDeviceOrMine, boolean random) {
        List<GenericPlaylist> newPlaylistList = new ArrayList<GenericPlaylist>();

        if (input == null) {
            return newPlaylistList;
        }

        // Only non-custom lists are sorted, and only when random is true; the order is by name.
        if (!onDeviceOrMine && random) {
            Collections.sort(input, new Comparator<GenericPlaylist>() {
                @Override
                public int compare(GenericPlaylist c1, GenericPlaylist c2) {
                    return c1.getName().compareTo(c2.getName());
                }
            });
        }

        // Every item is flagged with the group it came in, so PlaylistViewHolder later hides
        // titles and badges for custom ones.
        for (GenericPlaylist playlist : input) {
            playlist.setCustom(onDeviceOrMine);
        }

        return input;
    }

    /**
     * Splits a mixed list by each item's isCustom flag and keeps the original order inside each
     * group.
     */
    protected List<List<PlaylistItemInfo>> getVerticalRows(List<GenericPlaylist> tempPlaylists, boolean random) {
        List<GenericPlaylist> recently = new ArrayList<>();
        List<GenericPlaylist> custom = new ArrayList<>();
        for (GenericPlaylist p : tempPlaylists) {
            if (p.isCustom()) {
                custom.add(p);
            } else {
                recently.add(p);
            }
        }
        return getVerticalRows(recently, custom, random);
    }

    /**
     * Packs recent and custom playlists into rows whose slot counts add up to elementsPerRow at
     * most. A normal cell takes one slot and a double cell takes two. count tracks the items
     * placed so far, so while count < totalElements an item is still left. Once recent items run
     * out, that item must be custom, which keeps itCustom.next() from running dry.
     */
    protected List<List<PlaylistItemInfo>> getVerticalRows(List<GenericPlaylist> recent, List<GenericPlaylist> custom, boolean random) {
        List<GenericPlaylist> outRec = organizePlaylists(recent, false, random);
        List<GenericPlaylist> outCust = organizePlaylists(custom, true, random);
        int count = 0;
        int totalElements = outRec.size() + outCust.size();
        List<List<PlaylistItemInfo>> formatted = new ArrayList<>();
        int recSinceBig = 0;
        // This branch also changes the adapter's own grid. elementsPerRow stays at 2 afterwards,
        // because no method here sets it back, so later calls and newly created holders use two
        // columns.
        if (outRec.size() == 0 && totalElements > 0 && elementsPerRow == 3) {
            // Only custom playlists: switch to two columns, one double-sized item per row
            elementsPerRow = 2;
            resetElementHeight();

            for (GenericPlaylist p : outCust) {
                List<PlaylistItemInfo> row = new ArrayList<>();
                row.add(new PlaylistItemInfo(p, true));
                formatted.add(row);
            }

        } else {

            ListIterator<GenericPlaylist> itRecent = outRec.listIterator();
            ListIterator<GenericPlaylist> itCustom = outCust.listIterator();

            // Example with 3 columns, 5 recent and 1 custom: row one is R1 R2 R3, row two is R4
            // plus C1 as a double (recSinceBig reached 4), and row three is R5 alone.
            while (count < totalElements) {
                List<PlaylistItemInfo> row = new ArrayList<>();
                // Each new row starts with a full set of slots; a row closes when space reaches 0
                // or below, or when all items are placed.
                int space = elementsPerRow;

                while (space > 0 && count < totalElements) {

                    // Once the recent items run out, the custom items are placed as doubles, two
                    // slots each, or as a single item when a row has only one slot. A lone
                    // leftover slot closes a non-empty row without using up an item, which is why
                    // count is not bumped on that path.
                    if (!itRecent.hasNext()) {
                        if (space > 1 || row.isEmpty()) {
                            row.add(new PlaylistItemInfo(itCustom.next(), space > 1));
                            space -= 2;
                        } else {
                            space = 0;
                            continue;
                        }
                    } else {
                        // A double is due once doubleElementPosition recent items have been
                        // placed, but with one slot left a double cannot fit, so a normal item is
                        // used.
                        if (recSinceBig < doubleElementPosition || space == 1) {
                            GenericPlaylist g = itRecent.next();
                            // The last recent item, landing with exactly two slots left, is
                            // stretched to a double so the row is filled.
                            if (!itRecent.hasNext() && space == 2) {
                                row.add(new PlaylistItemInfo(g, true));
                                space = 0;
                            } else {
                                row.add(new PlaylistItemInfo(g, false));
                                space--;
                            }
                            recSinceBig++;
                        } else {
                            // The double is a custom playlist while any remain; otherwise the next
                            // recent item is shown as a double instead. Either way, the count of
                            // recent items since the last double restarts.
                            if (itCustom.hasNext()) row.add(new PlaylistItemInfo(itCustom.next(), true));
                            else row.add(new PlaylistItemInfo(itRecent.next(), true));
                            space -= 2;
                            recSinceBig = 0;
                        }
                    }
                    count++;
                }
                formatted.add(row);
            }
        }
        return formatted;
    }

    /**
     * Adapter for one horizontally scrolling row; each cell is laid out by
     * HorizontalPlaylistViewHolder.
     */
    private class HorizontalPlaylistAdapter extends RecyclerView.Adapter<HorizontalPlaylistViewHolder> {

        private List<PlaylistItemInfo> data;
        private boolean showTags;

        @Override
        public HorizontalPlaylistViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new HorizontalPlaylistViewHolder(mInflater.inflate(R.layout.playlists_gridview_horizontal_element, parent, false));
        }

        @Override
        public void onBindViewHolder(HorizontalPlaylistViewHolder holder, int position) {
            PlaylistItemInfo info = data.get(position);
            GenericPlaylist playlist = info.getPlaylist();
            boolean isLovedSongs = playlist.isLovedMusicsPlaylist();
            boolean isEmptyLovedSongs = isLovedSongs
                    && (playlist.getTracks() == null || playlist.getTracks().size() == 0);

            // An empty loved-songs list shows a hint dialog when tapped instead of opening the
            // playlist, and its tags are hidden.
            if (isLovedSongs && isEmptyLovedSongs) {
                holder.bind(info, false, false, new PlaylistClickListener() {
                    @Override
                    public void onClick(GenericPlaylist p, View v) {
                        LovelyPlaylistHintDialog dialogHintLovedSongs = new LovelyPlaylistHintDialog(context);
                        dialogHintLovedSongs.show();
                    }
                });
            } else {
                holder.bind(info, false, showTags, new PlaylistClickListener() {
                    @Override
                    public void onClick(GenericPlaylist p, View v) {
                        // Items of type "song" do nothing on tap here; every other type is mapped
                        // to a Playlist and opened in the detail screen.
                        if (!p.getType().contentEquals("song")) {
                            Playlist playlist = GenericPlaylistExtensionKt.mapToPlaylist(p, false);
                            ParcelPlaylist parcelPlaylist = new ParcelPlaylist(playlist);
                            PlaylistDetailActivity.Companion.start(activity, parcelPlaylist);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the row draws nothing until data is set.
            return (data == null) ? 0 : data.size();
        }
    }

    /**
     * Holds one vertical grid row. The cells are created once, when the holder is built.
     */
    public class VerticalPlaylistRowViewHolder extends RecyclerView.ViewHolder {

        List<VerticalPlaylistViewHolder> playlists = new ArrayList<>();

        public VerticalPlaylistRowViewHolder(View itemView) {
            super(itemView);
            ViewGroup vg = (ViewGroup) itemView;
            // The row height is one cell side, so vertical cells are square unless widened.
            itemView.getLayoutParams().height = verticalElementSize;

            // One cell per column at creation time. A row passed to bind must not hold more items
            // than this, or it.next() throws NoSuchElementException.
            for (int i = 0; i < elementsPerRow; i++) {
                RelativeLayout inflated = (RelativeLayout) mInflater.inflate(R.layout.playlists_gridview_element, vg, false);
                vg.addView(inflated);
                playlists.add(new VerticalPlaylistViewHolder(inflated));
            }
        }

        public void bind(List<PlaylistItemInfo> info, boolean showCenteredTitle, boolean showTags) {
            // The default click opens the playlist detail screen; it checks for a null playlist
            // because the listener's playlist is null until bind sets it.
            bind(info, showCenteredTitle, showTags, new PlaylistClickListener() {
                @Override
                public void onClick(GenericPlaylist p, View v) {
                    if (p != null) {
                        Playlist playlist = GenericPlaylistExtensionKt.mapToPlaylist(p, false);
                        ParcelPlaylist parcelPlaylist = new ParcelPlaylist(playlist);
                        PlaylistDetailActivity.Companion.start(activity, parcelPlaylist);
                    }
                }
            });
        }

        public void bind(List<PlaylistItemInfo> info, boolean showCenteredTitle, boolean showTags, PlaylistClickListener listener) {
            ListIterator<VerticalPlaylistViewHolder> it = playlists.listIterator();
            for (int i = 0; i < info.size(); i++) {
                try {
                    // Each cell gets its own shallow clone of the listener, because
                    // PlaylistViewHolder.bind stores the playlist in the listener. With one shared
                    // instance, every cell in the row would open the last playlist bound.
                    it.next().bind(info.get(i), (i == info.size()), showCenteredTitle, showTags, (PlaylistClickListener) listener.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            // Cells left over when the row has fewer items are hidden. PlaylistViewHolder.bind
            // makes a cell visible again when a later row reuses it.
            while (it.hasNext()) {
                it.next().baseLayout.setVisibility(View.GONE);
            }
        }

        public void bind(List<PlaylistItemInfo> info) {
            this.bind(info, false, false);
        }

    }

    /**
     * Wraps a nested horizontal RecyclerView whose height is fixed to one horizontal cell side.
     */
    public class HorizontalPlaylistRowViewHolder extends RecyclerView.ViewHolder {

        private HorizontalPlaylistAdapter adapter;

        public PositionRestoredRecyclerView recyclerViewRow;

        public HorizontalPlaylistRowViewHolder(View itemView){
            super(itemView);

            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerViewRow = (PositionRestoredRecyclerView) itemView.findViewById(R.id.horizontal_recyclerview);
            recyclerViewRow.setLayoutManager(llm);
            recyclerViewRow.setHasFixedSize(true);
            recyclerViewRow.getLayoutParams().height = horizontalElementSize;

            adapter = new HorizontalPlaylistAdapter();
            recyclerViewRow.setAdapter(adapter);

            // Nested scrolling is turned off so the inner horizontal list does not pass scroll
            // events on to the outer list.
            recyclerViewRow.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Pairs a playlist with its cell size; the boolean constructor can only produce NORMAL or
     * DOUBLE.
     */
    protected static class PlaylistItemInfo {

        public enum SizeMode {
            NORMAL, DOUBLE, FULL;
        }
        private GenericPlaylist playlist;
        private SizeMode sizeMode;

        public PlaylistItemInfo(GenericPlaylist playlist, SizeMode sizeMode) {
            this.playlist = playlist;
            this.sizeMode = sizeMode;
        }

        public PlaylistItemInfo(GenericPlaylist playlist, boolean big) {
            this(playlist, (big) ? SizeMode.DOUBLE : SizeMode.NORMAL);
        }

        public GenericPlaylist getPlaylist() {
            return playlist;
        }

        public SizeMode getSizeMode() {
            return sizeMode;
        }

    }

    /**
     * Click listener that remembers the playlist it was last bound to and passes it to the
     * abstract two-argument onClick.
     */
    public abstract static class PlaylistClickListener implements View.OnClickListener, Cloneable {

        private GenericPlaylist playlist;

        public PlaylistClickListener() {
            super();
        }

        public void setPlaylist(GenericPlaylist playlist) {
            this.playlist = playlist;
        }
        @Override
        public void onClick(View v) {
            // Passes null if setPlaylist was never called.
            onClick(playlist, v);
        }

        public abstract void onClick(GenericPlaylist p, View v);

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

    }

    public class VerticalPlaylistViewHolder extends PlaylistViewHolder {

        public VerticalPlaylistViewHolder(View view) {
            super(view);
        }

        /**
         * Requires the cell's parent to be a LinearLayout, as the row layout provides. A filler
         * cell takes weight 1 with zero width, so it fills whatever space is left in the row. With
         * 360 px cells, NORMAL is 360, DOUBLE 720 and FULL the whole screen width.
         */
        private void setupSize(PlaylistItemInfo.SizeMode sizeMode, boolean filler) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baseLayout.getLayoutParams();
            if (filler) {
                params.weight = 1.0f;
                params.width = 0;
            } else {
                switch (sizeMode) {
                    case FULL:
                        params.width = screenWidth;
                        break;
                    case DOUBLE:
                        params.width = verticalElementSize * 2;
                        break;
                    case NORMAL:
                        params.width = verticalElementSize;
                        break;
                }
            }
        }

        public void bind(PlaylistItemInfo info, boolean filler, boolean showCenteredTitle, boolean showTags, PlaylistClickListener listener) {

            // The size must be set before the shared bind so the art choice and layout match the
            // cell's width.
            setupSize(info.getSizeMode(), filler);

            super.bind(info, showCenteredTitle, showTags, listener);
        }


    }

    /**
     * Cell inside a horizontal row; the inflated root view is the card whose margins are set.
     */
    public class HorizontalPlaylistViewHolder extends PlaylistViewHolder {

        private View cardLayout;

        public HorizontalPlaylistViewHolder(View view) {
            super(view);
            this.cardLayout = view;
        }

        /**
         * Cells are always one horizontal side tall; a double cell is twice as wide (for example
         * 690 × 345 with a 345 px side). The card margins are re-read and applied on every bind.
         */
        private void setupSize(boolean doubleSize) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) baseLayout.getLayoutParams();
            if (doubleSize) {
                params.width = horizontalElementSize * 2;
            } else {
                params.width = horizontalElementSize;
            }
            params.height = horizontalElementSize;

            RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) cardLayout.getLayoutParams();
            int margin = context.getResources().getDimensionPixelSize(R.dimen.playlist_horizontal_margin);
            cardParams.leftMargin = margin;
            cardParams.rightMargin = margin;
            cardParams.topMargin = margin;
            cardParams.bottomMargin = margin;
        }

        @Override
        public void bind(PlaylistItemInfo info, boolean showCenteredTitle, boolean showTags, PlaylistClickListener listener) {

            // Any size other than NORMAL, FULL included, is drawn as a double cell here.
            setupSize(info.getSizeMode() != PlaylistItemInfo.SizeMode.NORMAL);

            super.bind(info, showCenteredTitle, showTags, listener);

        }
    }

    /**
     * Shared binding for a playlist cell: art, title, tags, badges and click handling. Custom
     * playlists hide the title, premium, updated and sponsor views.
     */
    public abstract class PlaylistViewHolder extends RecyclerView.ViewHolder {

        protected View baseLayout;
        protected TextView premium;
        protected TextView updated;
        protected SimpleDraweeView art;
        protected TextView title;
        protected TextView centerTitle;
        protected TextView tags;
        protected SimpleDraweeView sponsor;
        protected Button playlistButton;

        /**
         * Only one of the two title views is used and the other is hidden. The chosen one is then
         * hidden as well for custom playlists.
         */
        private void setupTitle(GenericPlaylist p, boolean showCenteredTitle) {
            TextView negate;
            TextView service;
            if (showCenteredTitle) {
                service = centerTitle;
                negate = title;
            } else {
                service = title;
                negate = centerTitle;
            }
            negate.setVisibility(View.GONE);
            service.setVisibility(View.VISIBLE);
            service.setText(p.getName());
            if (p.isCustom()) {
                service.setVisibility(View.GONE);
            } else {
                service.setVisibility(View.VISIBLE);
            }
        }

        private void setupTags(GenericPlaylist p, boolean showTags) {

            // Songs with an artist always show the artist, whatever showTags is, and the compound
            // drawables are removed. Other items show their info text only when tags are wanted,
            // the item is not custom and the text is not empty.
            if (p.getType().contentEquals("song") && p.getArtist() != null) {
                tags.setCompoundDrawables(null,null,null,null);
                tags.setText(p.getArtist());
                tags.setVisibility(View.VISIBLE);
            } else if (showTags && !p.isCustom() && p.getInfo() != null && p.getInfo().length() > 0) {
                tags.setText(p.getInfo());
                tags.setVisibility(View.VISIBLE);
            } else {
                tags.setVisibility(View.GONE);
            }
        }

        private void setupPremium(GenericPlaylist p){
            if (p.isLockable() && !p.isCustom()) {
                premium.setVisibility(View.VISIBLE);
            } else {
                premium.setVisibility(View.GONE);
            }
        }

        private void setupUpdated(GenericPlaylist p){
            if (p.isUpdated() && !p.isCustom()) {
                updated.setVisibility(View.VISIBLE);
            } else {
                updated.setVisibility(View.GONE);
            }
        }

        private void setupBackground(GenericPlaylist p, boolean doubleSize) {

            String colorPlaylist = p.getColor();
            String artPlaylist = null;

            // A song uses its own art. Otherwise a double cell prefers the rectangular art and a
            // normal cell the squared art, each falling back to the other.
            if (p.getType().contentEquals("song") && p.getArt() != null) {
                artPlaylist = p.getArt();
            } else if (p.getArts() != null) {
                if (doubleSize) {
                    if (p.getArts().getRectangular() != null) {
                        artPlaylist = p.getArts().getRectangular();
                    } else {
                        artPlaylist = p.getArts().getSquared();
                    }
                } else {
                    if (p.getArts().getSquared() != null) {
                        artPlaylist = p.getArts().getSquared();
                    } else {
                        artPlaylist = p.getArts().getRectangular();
                    }
                }
            }

            // A colour string builds a new Fresco hierarchy with that colour as the placeholder.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (colorPlaylist != null) {
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
                builder.setPlaceholderImage(new ColorDrawable(Color.parseColor(colorPlaylist)));
                GenericDraweeHierarchy hierarchy = builder.build();
                art.setHierarchy(hierarchy);
            } else {
                // The placeholder is cleared so a recycled cell does not keep the colour from its
                // previous playlist.
                art.getHierarchy().setPlaceholderImage(null);
            }

            if (artPlaylist == null) {

                Uri uri;

                if (p.isAlbum()) {
                    uri = new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.drawable.placeholder_album))
                            .build();
                    art.setImageURI(uri);
                    art.setVisibility(View.VISIBLE);

                } else if (!p.isPlaylist()) {
                    uri = new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.drawable.placeholder_station))
                            .build();
                    art.setImageURI(uri);
                    art.setVisibility(View.VISIBLE);
                } else {
                    art.setVisibility(View.GONE);
                }
            } else {
                art.setVisibility(View.VISIBLE);
                art.setImageURI(Uri.parse(artPlaylist));
                // setupTitle runs after this in bind and sets the title's visibility again, so it
                // decides whether the title is finally shown.
                if (!p.getType().contentEquals("song") && !p.isArtistStation()) {
                    if (p.isCustom()) title.setVisibility(View.GONE);
                }
            }
        }

        private void setupSponsor(GenericPlaylist p) {
            // The sponsor logo is shown only for non-custom playlists that have a sponsor with a
            // reverse logo.
            if (p.isCustom() || p.getSponsor()==null || p.getSponsor().getLogoReverse()==null) {
                sponsor.setVisibility(View.GONE);
            } else {
                sponsor.setVisibility(View.VISIBLE);
                sponsor.setImageURI(Uri.parse(p.getSponsor().getLogoReverse()));
            }
        }

        public PlaylistViewHolder(View v) {
            super(v);
            // These ids must be in every cell layout used with this holder; both the vertical and
            // the horizontal element layouts go through here.
            baseLayout = v.findViewById(R.id.card_playlist);
            premium = (TextView) v.findViewById(R.id.premiumLabel);
            updated = (TextView) v.findViewById(R.id.updatedLabel);
            RelativeLayout sub = (RelativeLayout) v.findViewById(R.id.placeHolder);
            art = (SimpleDraweeView) v.findViewById(R.id.art);
            title = (TextView) v.findViewById(R.id.title);
            centerTitle = (TextView) v.findViewById(R.id.title_center);
            tags = (TextView) v.findViewById(R.id.title_tag);
            sponsor = (SimpleDraweeView) v.findViewById(R.id.sponsor);
            playlistButton = v.findViewById(R.id.playlist_button);
        }

        /**
         * The listener is attached to playlistButton, not to the whole card, so only that button
         * responds to taps.
         */
        public void bind(PlaylistItemInfo info, boolean showCenteredTitle, boolean showTags, PlaylistClickListener playlistListener) {

            final GenericPlaylist p = info.getPlaylist();
            final boolean doubleSize = info.getSizeMode() != PlaylistItemInfo.SizeMode.NORMAL;

            // Undoes the GONE that VerticalPlaylistRowViewHolder sets on unused cells when the
            // holder is reused.
            baseLayout.setVisibility(View.VISIBLE);

            // setupBackground must run before setupTitle, because setupTitle's visibility settings
            // are the ones that last.
            setupBackground(p, doubleSize);
            setupTitle(p, showCenteredTitle);
            setupTags(p, showTags);
            setupPremium(p);
            setupUpdated(p);
            setupSponsor(p);

            playlistListener.setPlaylist(p);

            playlistButton.setOnClickListener(playlistListener);
        }

    }

    /**
     * Offline row with a retry button, sized like the refreshing row.
     */
    public class ErrorViewHolder extends RecyclerView.ViewHolder {

        protected Button retryButton;

        public ErrorViewHolder(View view) {
            super(view);
            retryButton = (Button) view.findViewById(R.id.retry_button);
            int smallerMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

            // Inflated with the RecyclerView as parent, so its layout params are
            // RecyclerView.LayoutParams. The width spans two vertical cells less both margins;
            // with 360 px cells and 8 px padding that is 720 − 16 = 704, and 720 px including the
            // margins.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.width = verticalElementSize * 2 - smallerMargin * 2;
            params.setMargins(smallerMargin, smallerMargin, smallerMargin, smallerMargin);

        }

        /**
         * The retry listener is supplied by whoever binds this row; this holder keeps no retry
         * logic of its own.
         */
        public void onBind(View.OnClickListener retryListener) {
            retryButton.setOnClickListener(retryListener);
        }

    }

    /**
     * Suggestion header row; it is also the fallback for unknown view types.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            TextView title = (TextView) itemView.findViewById(R.id.list_item_suggestion_header_textview_title);
            TextView subTitle = (TextView) itemView.findViewById(R.id.list_item_suggestion_header_textview_subtitle);
            Button clearHistory = (Button) itemView.findViewById(R.id.list_item_suggestion_header_button_clear_history);
        }
    }

    /**
     * Branded channel row; this holder only inflates the layout.
     */
    public class BrandedChannelRowViewHolder extends RecyclerView.ViewHolder {

        public BrandedChannelRowViewHolder(View itemView){
            super(itemView);
            RecyclerView rv = (RecyclerView) itemView.findViewById(R.id.branded_channel_recyclerview);
        }

    }

    /**
     * Suggestion hint card with small margins on every side and the width taken from its layout.
     */
    public class HintViewHolder extends RecyclerView.ViewHolder {

        public HintViewHolder(View v) {
            super(v);
            CardView card = (CardView) v.findViewById(R.id.card);
            TextView text = (TextView) v.findViewById(R.id.text);
            CustomButton retryButton = (CustomButton) v.findViewById(R.id.list_item_suggestion_header_button_clear_history);

            int smallerMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
            params.setMargins(smallerMargin, smallerMargin, smallerMargin, smallerMargin);

        }
    }

    /**
     * Refreshing indicator row, as wide as two vertical cells less the margins, like the error
     * row.
     */
    public class RefreshingViewHolder extends RecyclerView.ViewHolder {

        public RefreshingViewHolder(View v) {
            super(v);
            TextView text = (TextView) v.findViewById(R.id.text);
            ImageView refreshingImage = (ImageView) v.findViewById(R.id.refresh_image);

            int smallerMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
            params.width = verticalElementSize * 2 - smallerMargin * 2;
            params.setMargins(smallerMargin, smallerMargin, smallerMargin, smallerMargin);

        }
    }


}
