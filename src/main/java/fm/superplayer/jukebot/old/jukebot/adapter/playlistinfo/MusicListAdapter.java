/*
 * Feeds a RecyclerView with the rows of a playlist screen: an optional header row, then one
 * loading row, one empty-state row, or one row per track. setData fills the track list and ends
 * loading, while an account lookup and two repository streams fill the login flag and the loved
 * and hated key sets that each track row reads when it binds. Each bound track row wires two click
 * targets: tapping the track checks the on-demand feature and starts the player service, and
 * tapping the overflow asks TrackMenuOptionsProvider for options and builds a popup whose love,
 * hate and add-to-playlist entries each pass through FeatureValidatorUseCase first. Love and hate
 * changes update the local key sets at once and refresh the row, and the callback handed to
 * LoveHateManager reverses that change and refreshes the row again.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.TrackMenuOption;
import fm.superplayer.jukebot.current.model.TrackOrigin;
import fm.superplayer.jukebot.current.presentation.tracks.TrackInfoDialog;
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddToPlaylistDialog;
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView;
import fm.superplayer.jukebot.current.utils.PlaylistFileHelper;
import fm.superplayer.jukebot.current.utils.extensions.ContextExtensionKt;
import fm.superplayer.jukebot.current.utils.extensions.SimpleDraweeViewExtensionKt;
import fm.superplayer.jukebot.old.account.fragment.BlockSessionFragment;
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment;
import fm.superplayer.jukebot.old.jukebot.interfaces.PlaylistInfoAdapter;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider.BlockAction;
import fm.superplayer.jukebot.old.jukebot.player.PlayerService;
import fm.superplayer.jukebot.current.presentation.widgets.IconizedMenu;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Row layout depends on three values read in a fixed order by getItemViewType and getItemCount: a
 * non-zero headerTextId adds row 0, then loading wins over an empty list, and an empty list wins
 * over track rows.
 */
public class MusicListAdapter extends BasePlaylistInfoAdapter implements PlaylistInfoAdapter {

    /**
     * The dependency fields below are not set in the constructor. They must be assigned before
     * setData, onSubscribable, any bind or any click, since those paths dereference them without
     * null checks.
     */
    FeatureValidatorUseCase featureValidator;
    SingleCache<Account> accountCache;
    ConversionNavigator conversionNavigator;
    LovedMusicsRepository lovedMusicsRepository;
    HatedMusicsRepository hatedMusicsRepository;
    LoveHateManager loveHateManager;
    TrackMenuOptionsProvider trackOptionsProvider;
    PreferencesCache preferencesCache;

    /**
     * False until the account lookup in checkLoginStateAndNotify succeeds. While it is false,
     * onBind ignores the loved and hated sets, and love or hate actions show the block popup
     * instead of changing anything.
     */
    private boolean isLoggedIn;
    /**
     * Backing list for track rows. setData copies the caller's tracks into it instead of keeping
     * the caller's list, so later changes to that list do not reach the adapter.
     */
    private List<Track> tracks = new ArrayList<>();
    /**
     * Built by setupTracksSet from tracks: each track key maps to its index in tracks, not to its
     * adapter position.
     */
    private final Map<String, Integer> trackPositionSet = new HashMap<>();
    /**
     * Passed to LoveHateManager and put into the play intent. setData(GenericPlaylist) and
     * setPlaylist set it, while setData(List) leaves it as it was.
     */
    private GenericPlaylist playlist;
    /**
     * Starts true, so the list shows a single loading row until the first setData call; nothing in
     * this class sets it back to true.
     */
    private boolean loading = true;
    /**
     * Only read when a header holder is created, to pick between the now playing header layout and
     * the mix header layout.
     */
    private boolean isNowPlaying;
    private int trackHighlightColor;
    private int trackNormalColor;
    /**
     * Key of the row drawn as playing, compared with equals in onBind; null highlights no row.
     */
    private String currentTrackKey;
    /**
     * May be null when no fragment is attached under that id; the play click checks for null
     * before toggling it.
     */
    private NowPlayingFragment nowPlayingFragment;
    /**
     * String resource shown by the empty-state row. It defaults to R.string.no_tracks and can be
     * replaced through the two-argument setData.
     */
    private int noTracksTextId;
    /**
     * The loved and hated sets are replaced whole by the repository streams and setHated, and
     * changed in place by the love and hate menu actions.
     */
    private HashSet<String> lovedTracks = new HashSet<>();
    private HashSet<String> hatedTracks = new HashSet<>();
    private boolean isHateMenuEnabled;
    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * Public so callers can toggle it. When it is false, renderMenu adds no love entry; when it
     * and isHateMenuEnabled are both false, onBind hides the overflow button.
     */
    public boolean isLoveMenuEnabled;
    private Uri noArtImageUri;

    /**
     * Zero means no header row. Any other value is the string id bound into the header, and it
     * shifts every track down by one adapter position.
     */
    private int headerTextId;

    /**
     * The activity serves as the context for the base class and as the host of the popup menus,
     * and fragmentManager shows every dialog raised from a row.
     */
    public MusicListAdapter(Activity activity, FragmentManager fragmentManager) {
        super(activity);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        isLoveMenuEnabled = true;
        isHateMenuEnabled = true;
        headerTextId = 0;
        noTracksTextId = R.string.no_tracks;
        // Empties the new list and notifies; since loading is still true, the adapter reports one
        // loading row.
        clearTracks();
        // Uses the activity's framework fragment manager, not the one passed in, to find the now
        // playing panel.
        nowPlayingFragment = (NowPlayingFragment) activity.getFragmentManager().findFragmentById(R.id.panel_fragment_presentation);
        // The highlight color comes from the theme's colorSecondary attribute, while normal rows
        // use a fixed color resource.
        trackHighlightColor = ContextExtensionKt.getThemeAttr(context, R.attr.colorSecondary);
        trackNormalColor = ContextCompat.getColor(context, R.color.gray_5);
        // A res-scheme URI built from a drawable id, bound to the cover view when a track has no
        // art.
        noArtImageUri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.new_tag))
                .build();
    }

    /**
     * Calls notifyDataSetChanged so both the previously highlighted row and the new one rebind.
     */
    public void setCurrentTrack(String trackKey) {
        currentTrackKey = trackKey;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so header views that already exist keep the layout chosen when they were
     * created.
     */
    public void setIsNowPlaying(Boolean isNowPlaying) {
        this.isNowPlaying = isNowPlaying;
    }

    private void clearTracks() {
        tracks.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the index from scratch so keys from a previous list do not linger. If two tracks
     * share a key, the later index wins because put overwrites: keys a, b, a give a→2 and b→1.
     */
    private void setupTracksSet() {
        trackPositionSet.clear();
        for (int i = 0; i < tracks.size(); i++) {
            trackPositionSet.put(tracks.get(i).getTrackKey(), i);
        }
    }

    /**
     * Replaces the hated set with the keys of the given tracks without notifying, so visible rows
     * show the change only when they next bind.
     */
    public void setHated(List<Track> tracks) {
        HashSet<String> hatedSet = new HashSet<>();
        for (Track t : tracks) {
            hatedSet.add(t.getTrackKey());
        }
        hatedTracks = hatedSet;
    }

    /**
     * Stores the empty-state text before delegating, so the notify inside setData(List) already
     * uses it.
     */
    public void setData(List<Track> tracks, int noTracksTextId) {
        this.noTracksTextId = noTracksTextId;
        setData(tracks);
    }

    /**
     * Unlike setData(GenericPlaylist), a null list clears the rows here, and playlist is left
     * unchanged. The login lookup starts first but completes asynchronously, so the notify below
     * draws with the previous isLoggedIn, and the lookup notifies again when it succeeds.
     */
    public void setData(List<Track> tracks) {
        checkLoginStateAndNotify();
        loading = false;
        this.tracks.clear();
        if (tracks != null) {
            this.tracks.addAll(tracks);
        }
        setupTracksSet();
        notifyDataSetChanged();
    }

    /**
     * Sets the playlist used by play, love and hate actions without touching the rows or
     * notifying.
     */
    public void setPlaylist(GenericPlaylist playlist) {
        this.playlist = playlist;
    }

    /**
     * A null playlist clears the rows, but a playlist whose track list is null or empty keeps the
     * tracks already shown. Either way loading ends, so with no earlier tracks the adapter shows
     * the empty-state row.
     */
    @Override
    public void setData(GenericPlaylist playlist) {
        loading = false;
        this.playlist = playlist;
        if (playlist != null) {
            // Unchecked cast of the playlist's track list; its elements are used as Track without
            // any further check.
            List<Track> tracks = (List<Track>) playlist.getTracks();
            if (tracks != null && tracks.size() > 0) {
                this.tracks.clear();
                this.tracks.addAll(tracks);
            }
        } else {
            this.tracks.clear();
        }
        setupTracksSet();
        notifyDataSetChanged();
        checkLoginStateAndNotify();
    }

    /**
     * Fetches the cached account on the io scheduler and handles it on the main thread. A null
     * account and a null isLoggedIn value both count as logged out. Every success triggers a full
     * notify, so loved and hated markers appear or disappear. Errors are swallowed and leave
     * isLoggedIn unchanged.
     */
    private void checkLoginStateAndNotify() {
        accountCache.get().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<Account>() {
            @Override
            public void
            onSuccess(Account userCredentials) {
                if (userCredentials != null) {
                    Boolean loggedIn = userCredentials.isLoggedIn();
                    if (loggedIn != null) {
                        isLoggedIn = loggedIn;
                    } else {
                        isLoggedIn = false;
                    }
                } else {
                    isLoggedIn = false;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Adds both repository subscriptions to the caller's CompositeSubscription, so the caller
     * controls when they stop; the login check is a separate Single that is not added to it.
     */
    @Override
    public void onSubscribable(CompositeSubscription compositeSubscription) {
        checkLoginStateAndNotify();
        // Each emission maps a track list to its set of keys off the main thread and swaps the
        // field on the main thread. There is no notify, so rows pick up the new set on their next
        // bind.
        compositeSubscription.add(lovedMusicsRepository.get()
                .map(new Func1<List<? extends Track>, HashSet<String>>() {
                    @Override
                    public HashSet<String> call(List<? extends Track> lovedTracks) {
                        HashSet<String> set = new HashSet<>();
                        for (Track t : lovedTracks) {
                            set.add(t.getTrackKey());
                        }
                        return set;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashSet<String>>() {
                    @Override
                    public void onNext(HashSet<String> lovedSet) {
                        lovedTracks = lovedSet;
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
        // Same pipeline as the loved stream, feeding hatedTracks; errors and completion are
        // ignored in both, leaving the last set in place.
        compositeSubscription.add(hatedMusicsRepository.get()
                .map(new Func1<List<? extends Track>, HashSet<String>>() {
                    @Override
                    public HashSet<String> call(List<? extends Track> hatedTracks) {
                        HashSet<String> set = new HashSet<>();
                        for (Track t : hatedTracks) {
                            set.add(t.getTrackKey());
                        }
                        return set;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashSet<String>>() {
                    @Override
                    public void onNext(HashSet<String> hatedSet) {
                        hatedTracks = hatedSet;
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
    }

    /**
     * Positions are not checked against tracks here; every position other than a header maps to
     * the same type. Example: header on, three tracks, not loading gives type 3 at position 0 and
     * type 1 at positions 1 to 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerTextId != 0 && position == 0) {
            return 3; // header
        } else if (isLoading()) {
            return 0; // loading
        } else if (tracks.isEmpty()) {
            return 4; // no tracks
        } else {
            return 1; // track
        }
    }

    /**
     * The default branch builds a header for type 3, the only type not listed, and reads
     * isNowPlaying at creation time to choose its layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MusicListAdapter.LoadingViewHolder(mInflater.inflate(
                        R.layout.list_item_playlist_loading_musics, parent, false));
            case 1:
                return new MusicListAdapter.MusicViewHolder(mInflater.inflate(
                        R.layout.list_item_playlist_music, parent, false));
            case 4:
                return new NoTracksViewHolder(mInflater.inflate(
                        R.layout.list_item_playlist_musics_empty, parent, false));
            default:
                int layout = isNowPlaying ? R.layout.list_item_now_playing_header : R.layout.list_item_mix_header;
                return new HeaderViewHolder(mInflater.inflate(layout, parent, false));
        }
    }

    /**
     * Track rows subtract one from the position when a header occupies row 0, so position 1 binds
     * tracks[0]. The unshifted adapter position goes to the row, so that later notifyItemChanged
     * calls target the right row. Each bind makes a new PopupCallback.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicListAdapter.MusicViewHolder) {
            Track track;
            if (headerTextId != 0) {
                track = tracks.get(position - 1);
            } else {
                track = tracks.get(position);
            }
            ((MusicListAdapter.MusicViewHolder) holder).onBind(track, position, new MusicListAdapter.PopupCallback(fragmentManager));
        } else if (holder instanceof BasePlaylistInfoAdapter.HeaderViewHolder) {
            ((BasePlaylistInfoAdapter.HeaderViewHolder) holder).onBind(headerTextId);
        } else if (holder instanceof NoTracksViewHolder) {
            ((NoTracksViewHolder) holder).onBind(noTracksTextId);
        }
    }

    private boolean isLoading() {
        return loading;
    }

    private boolean hasHeaderRow() {
        return headerTextId != 0;
    }

    /**
     * Mirrors getItemViewType: a header adds one, then loading or an empty list adds exactly one
     * placeholder, otherwise one row per track. Example: header on with five tracks gives 1 + 5 =
     * 6; header off while loading gives 1.
     */
    @Override
    public int getItemCount() {
        int count = hasHeaderRow() ? 1 : 0;
        if (isLoading()) {
            count++;
        } else if (tracks.isEmpty()) {
            count++;
        } else {
            count += tracks.size();
        }
        return count;
    }

    /**
     * Holds the loading row's inflated view and has nothing to bind.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows the dialogs for row actions through the fragment manager given at bind time.
     */
    private class PopupCallback {

        private FragmentManager fragmentManager;

        PopupCallback(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * TRACK_INFO opens the info dialog only when the key is non-null and does nothing
         * otherwise. Every other action shows the block session sheet for that action, whatever
         * the key.
         */
        void showPopup(BlockAction action, String trackKey) {
            if (action == BlockAction.TRACK_INFO) {
                if (trackKey != null) {
                    TrackInfoDialog trackInfoDialog = TrackInfoDialog.Companion.newInstance(trackKey);
                    trackInfoDialog.show(fragmentManager, "TrackInfoDialog");
                }
            } else {
                BlockSessionFragment.Companion.newInstance(action)
                        .show(fragmentManager, "BLOCK_FRAGMENT");
            }
        }
    }

    /**
     * One listener per bound row. It captures the row's adapter position, its track and its loved
     * or hated state as of bind time, so the menu shows that state until the row binds again.
     */
    @SuppressLint("RestrictedApi")
    private class TrackClickListener implements View.OnClickListener {

        private int position;
        private Track track;
        private PopupCallback popupCallback;
        private boolean isLoved;
        private boolean isHated;

        TrackClickListener(int position, Track track, boolean isLoved,
                           boolean isHated, PopupCallback popupCallback) {
            this.position = position;
            this.track = track;
            this.isLoved = isLoved;
            this.isHated = isHated;
            this.popupCallback = popupCallback;
        }

        /**
         * The info entry needs no feature check and passes the track key, which may be null, to
         * the popup callback.
         */
        private void addTrackInfoMenu(Menu menu) {
            MenuItem.OnMenuItemClickListener trackInfo = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    popupCallback.showPopup(BlockAction.TRACK_INFO, track.getTrackKey());
                    return true;
                }
            };
            menu.add(R.string.track_info)
                    .setIcon(R.drawable.ic_track_info)
                    .setOnMenuItemClickListener(trackInfo);
        }

        /**
         * Adding to a playlist is gated by canCreatePlaylist rather than by the love and hate
         * feature.
         */
        private void addToPlaylistMenu(Menu menu) {
            MenuItem.OnMenuItemClickListener addToPlaylist = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The dialog opens only when the validator completes. A
                    // FeatureNotAvailableException routes to the conversion flow, and other errors
                    // show a generic error message.
                    featureValidator.canCreatePlaylist().subscribe(new Subscriber<Void>() {
                                @Override
                                public void onCompleted() {
                                    // Converts the old Track into the current model with only key
                                    // and name set; every other constructor field is null.
                                    fm.superplayer.jukebot.current.model.Track newTrack = new fm.superplayer.jukebot.current.model.Track(
                                            track.getTrackKey(),
                                            track.getName(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null
                                    );
                                    // The dialog receives the converted track, not the row's
                                    // original Track object.
                                    AddToPlaylistDialog addToPlaylistDialog = AddToPlaylistDialog.Companion.newInstance(newTrack);
                                    addToPlaylistDialog.show(fragmentManager);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof FeatureNotAvailableException) {
                                        FeatureNotAvailableException ex = (FeatureNotAvailableException) e;
                                        conversionNavigator.blockFeature(ex);
                                    } else {
                                        Toast.makeText(context, R.string.msg_error_generic, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onNext(Void aVoid) {
                                }
                            }
                    );
                    return true;
                }
            };
            menu.add(R.string.add_track_to_playlist)
                    .setIcon(R.drawable.ic_add_to_playlist)
                    .setOnMenuItemClickListener(addToPlaylist);
        }

        private void addRemoveFromPlaylistMenu(Menu menu) {
            MenuItem.OnMenuItemClickListener removeFromPlaylist = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return true;
                }
            };
            menu.add(R.string.remove_track_from_playlist)
                    .setIcon(R.drawable.ic_remove_from_playlist)
                    .setOnMenuItemClickListener(removeFromPlaylist);
        }

        /**
         * Skipped for a hated track, and addHateMenu is skipped for a loved one, so a marked track
         * offers only the undo for its own state, while an unmarked track offers both love and
         * hate.
         */
        @MainThread
        private void addLoveMenu(Menu menu) {
            if (isHated) {
                return;
            }
            int titleWhenEnable;
            MenuItem.OnMenuItemClickListener loveAction;
            int iconWhenEnable;

            // A loved track gets an undo entry with the active icon; any other track gets a love
            // entry with the inactive icon.
            if (this.isLoved) {
                titleWhenEnable = R.string.undo_love_track;
                iconWhenEnable = R.drawable.ic_love_active;
                loveAction = new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Love/hate is a premium feature, so we have to check if it is enabled
                        featureValidator.isEnabled(
                                PremiumFeature.LOVE_HATE_TRACK,
                                null
                        ).subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                // The feature is allowed but the user is logged out, so the love
                                // block popup is shown and nothing changes.
                                if (isLoggedIn == false) {
                                    popupCallback.showPopup(BlockAction.LOVE, track.getTrackKey());
                                } else {
                                    // Optimistic removal: the key leaves the set and the row is
                                    // redrawn at once. The callback handed to undoLove adds the
                                    // key back and redraws the same position.
                                    lovedTracks.remove(track.getTrackKey());
                                    loveHateManager.modifyTrack(playlist, track).undoLove(new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            lovedTracks.add(track.getTrackKey());
                                            notifyItemChanged(position);
                                            return null;
                                        }
                                    });
                                    notifyItemChanged(position);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors other than FeatureNotAvailableException are ignored, so
                                // the tap shows nothing.
                                if (e instanceof FeatureNotAvailableException) {
                                    FeatureNotAvailableException ex = (FeatureNotAvailableException) e;
                                    conversionNavigator.blockFeature(ex);
                                }
                            }

                            @Override
                            public void onNext(Void aVoid) {
                            }
                        });
                        return true;
                    }
                };
            } else {
                titleWhenEnable = R.string.love_track;
                iconWhenEnable = R.drawable.ic_love_inactive;
                loveAction = new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Love/hate is a premium feature, so we have to check if it is enabled
                        featureValidator.isEnabled(
                                PremiumFeature.LOVE_HATE_TRACK,
                                null
                        ).subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                if (isLoggedIn == false) {
                                    popupCallback.showPopup(
                                            BlockAction.LOVE,
                                            track.getTrackKey()
                                    );
                                } else {
                                    // Mirror of the undo branch: the key is added first, and the
                                    // callback given to love removes it again and redraws the row.
                                    lovedTracks.add(track.getTrackKey());
                                    loveHateManager.modifyTrack(
                                            playlist,
                                            track
                                    ).love(new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            lovedTracks.remove(track.getTrackKey());
                                            notifyItemChanged(position);
                                            return null;
                                        }
                                    });
                                    notifyItemChanged(position);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof FeatureNotAvailableException) {
                                    FeatureNotAvailableException ex = (FeatureNotAvailableException) e;
                                    conversionNavigator.blockFeature(ex);
                                }
                            }

                            @Override
                            public void onNext(Void aVoid) {
                            }
                        });
                        return true;
                    }
                };
            }
            menu.add(titleWhenEnable)
                    .setIcon(iconWhenEnable)
                    .setOnMenuItemClickListener(loveAction);
        }

        /**
         * Skipped for a loved track. A hated track gets an undo entry; any other track gets an
         * entry that marks it as hated.
         */
        @MainThread
        private void addHateMenu(Menu menu) {
            if (isLoved) {
                return;
            }
            int titleWhenEnable;
            MenuItem.OnMenuItemClickListener hateAction;
            int iconWhenEnable;
            if (this.isHated) {
                titleWhenEnable = R.string.undo_hate_track;
                iconWhenEnable = R.drawable.ic_hate;
                hateAction = new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Love/hate is a premium feature, so we have to check if it is enabled
                        featureValidator.isEnabled(
                                PremiumFeature.LOVE_HATE_TRACK,
                                null
                        ).subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                if (isLoggedIn == false) {
                                    popupCallback.showPopup(BlockAction.HATE, track.getTrackKey());
                                } else {
                                    // Removes the key before calling undoHate, whose callback adds
                                    // the key back and redraws the row.
                                    hatedTracks.remove(track.getTrackKey());
                                    loveHateManager.modifyTrack(playlist, track)
                                            .undoHate(new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    hatedTracks.add(track.getTrackKey());
                                                    notifyItemChanged(position);
                                                    return null;
                                                }
                                            });
                                    notifyItemChanged(position);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof FeatureNotAvailableException) {
                                    popupCallback.showPopup(BlockAction.HATE, track.getTrackKey());
                                }
                            }

                            @Override
                            public void onNext(Void aVoid) {
                            }
                        });
                        return true;
                    }
                };
            } else {
                titleWhenEnable = R.string.hate_track;
                iconWhenEnable = R.drawable.ic_hate_inactive;
                hateAction = new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Love/hate is a premium feature, so we have to check if it is enabled
                        featureValidator.isEnabled(
                                PremiumFeature.LOVE_HATE_TRACK,
                                null
                        ).subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                if (isLoggedIn == false) {
                                    popupCallback.showPopup(BlockAction.HATE, track.getTrackKey());
                                } else {
                                    // Adds the key before calling hate, whose callback removes it
                                    // again and redraws the row.
                                    hatedTracks.add(track.getTrackKey());
                                    loveHateManager.modifyTrack(playlist, track, 0L).hate(new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            hatedTracks.remove(track.getTrackKey());
                                            notifyItemChanged(position);
                                            return null;
                                        }
                                    });
                                    notifyItemChanged(position);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof FeatureNotAvailableException) {
                                    FeatureNotAvailableException ex = (FeatureNotAvailableException) e;
                                    conversionNavigator.blockFeature(ex);
                                }
                            }

                            @Override
                            public void onNext(Void aVoid) {
                            }
                        });
                        return true;
                    }
                };
            }
            menu.add(titleWhenEnable)
                    .setIcon(iconWhenEnable)
                    .setOnMenuItemClickListener(
                            hateAction
                    );
        }

        /**
         * Options are always requested for the NOW_PLAYING origin. The menu is built only after
         * the stream completes into one list; errors are swallowed, so a failure shows no menu.
         */
        @Override
        public void onClick(final View v) {
            trackOptionsProvider.availableOptions(TrackOrigin.NOW_PLAYING).toList().subscribe(new Subscriber<List<TrackMenuOption>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<TrackMenuOption> options) {
                    renderMenu(v, options);
                }
            });
        }

        /**
         * Entries appear in the order of the options list. LOVE and HATE also depend on the
         * enabled flags and on the row's state, so a listed option may add nothing, and options
         * outside the five cases are skipped.
         */
        private void renderMenu(View anchor, List<TrackMenuOption> options) {
            // The popup is anchored to the tapped overflow view and uses the activity as its
            // context.
            IconizedMenu popup = new IconizedMenu(activity, anchor);
            Menu menu = popup.getMenuBuilder();
            for (TrackMenuOption option : options) {
                switch (option) {
                    case LOVE:
                        if (isLoveMenuEnabled) {
                            addLoveMenu(menu);
                        }
                        break;
                    case HATE:
                        if (isHateMenuEnabled) {
                            addHateMenu(menu);
                        }
                        break;
                    case ADD_TO_PLAYLIST:
                        addToPlaylistMenu(menu);
                        break;
                    case REMOVE_FROM_PLAYLIST:
                        addRemoveFromPlaylistMenu(menu);
                        break;
                    case INFO:
                        addTrackInfoMenu(menu);
                        break;
                }
            }
            popup.show();
        }
    }

    /**
     * Track row. Binding reads adapter-wide state (current key, colors, login flag, key sets, menu
     * flags), so changes to that state appear only after a notify.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {

        private TextView trackName;
        private TextView artistName;
        private ImageView lovedTag;
        private FrameLayout overflowContainer;
        private TextView overflow;
        private LinearLayout trackInfo;
        private SimpleDraweeView trackArt;
        private AnimationImageView soundWaveImageView;
        private View layerView;

        /**
         * Records whether strike-through was last applied, letting setTextStrikeEnabled skip
         * repeated paint updates; the value stays with the holder as it is recycled between
         * tracks.
         */
        private boolean isStriked;

        MusicViewHolder(View v) {
            super(v);
            isStriked = false;
            trackName = v.findViewById(R.id.track_name);
            artistName = v.findViewById(R.id.artist_name);
            lovedTag = v.findViewById(R.id.loved_tag);
            overflowContainer = v.findViewById(R.id.overflow_container);
            overflow = v.findViewById(R.id.overflow);
            trackInfo = v.findViewById(R.id.track_info);
            trackArt = v.findViewById(R.id.track_art);
            soundWaveImageView = v.findViewById(R.id.sound_wave_image_view);
            layerView = v.findViewById(R.id.layer_view);
        }

        /**
         * Sets or clears only the strike-through bit and keeps the other paint flags. Example:
         * flags 0x01 with strike become 0x11, since STRIKE_THRU_TEXT_FLAG is 0x10, and clearing
         * returns 0x01.
         */
        @MainThread
        private void setTextStrikeEnabled(TextView t, boolean strike) {
            int flags = t.getPaintFlags();
            if (strike) {
                flags |= Paint.STRIKE_THRU_TEXT_FLAG;
            } else {
                flags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
            }
            t.setPaintFlags(flags);
        }

        /**
         * Returns early when the state is unchanged; otherwise it applies the state to both name
         * and artist so they stay in step.
         */
        private void setTextStrikeEnabled(boolean strike) {
            if (isStriked == strike) return;
            isStriked = strike;
            setTextStrikeEnabled(trackName, strike);
            setTextStrikeEnabled(artistName, strike);
        }

        /**
         * Loved shows the tag and hated strikes the text. The overflow listener is recreated on
         * each call with these same flags.
         */
        @SuppressLint("RestrictedApi")
        private void setupLovedHated(Track track, int position, boolean isLoved, boolean isHated,
                                     MusicListAdapter.PopupCallback popupCallback) {
            if (isLoved) {
                lovedTag.setVisibility(View.VISIBLE);
            } else {
                lovedTag.setVisibility(View.GONE);
            }
            setTextStrikeEnabled(isHated);
            overflowContainer.setOnClickListener(new MusicListAdapter.TrackClickListener(position, track, isLoved, isHated, popupCallback));
        }

        /**
         * Replaces the click listener on each call so it captures the current track. Playback
         * starts only after the on-demand feature check completes; a null key does nothing,
         * FeatureNotAvailableException goes to the conversion flow, and other errors are ignored.
         */
        private void setupTrackPlay(Track track) {
            trackInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // We must subscribe to the onDemand checker to know if the user is able to play
                    // a track in this moment and then reproduce the track or not
                    featureValidator.isEnabled(PremiumFeature.PLAYLIST_TRACK_ON_DEMAND, null)
                            .subscribe(new Subscriber<Void>() {
                                @Override
                                public void onCompleted() {
                                    if (track.getTrackKey() != null) {
                                        // The play intent carries the whole playlist and the
                                        // chosen track key; playlist is null if neither
                                        // setData(GenericPlaylist) nor setPlaylist has run.
                                        Intent serviceIntent = new Intent(context, PlayerService.class);
                                        serviceIntent.setAction("fm.superplayer.jukebot.old.jukebot.player.PLAY");
                                        serviceIntent.putExtra("ARG_PLAYLIST", playlist);
                                        serviceIntent.putExtra("ARG_TRACK_TO_PLAY", track.getTrackKey());
                                        context.startService(serviceIntent);
                                        if (nowPlayingFragment != null) {
                                            nowPlayingFragment.toggleNowPlaying();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof FeatureNotAvailableException) {
                                        FeatureNotAvailableException ex = (FeatureNotAvailableException) e;
                                        conversionNavigator.blockFeature(ex);
                                    }
                                }

                                @Override
                                public void onNext(Void aVoid) {
                                }
                            });
                }
            });
        }

        /**
         * Binds the row's appearance first, then its click targets. Rows without a track key get
         * no overflow, no tag and no strike.
         */
        public void onBind(Track track, int position, MusicListAdapter.PopupCallback popupCallback) {
            // The highlighted row shows the accent color, the overlay and a running wave
            // animation. Every other row resets all three, which is needed because holders are
            // recycled.
            if (currentTrackKey != null && currentTrackKey.equals(track.getTrackKey())) {
                artistName.setTextColor(trackHighlightColor);
                trackName.setTextColor(trackHighlightColor);
                layerView.setVisibility(View.VISIBLE);
                soundWaveImageView.startAnimation();
            } else {
                artistName.setTextColor(trackNormalColor);
                trackName.setTextColor(trackNormalColor);
                layerView.setVisibility(View.INVISIBLE);
                soundWaveImageView.stopAnimation();
            }

            // A null artist or name is bound as an empty string, so a recycled row does not keep a
            // previous track's text.
            if (track.getArtist() != null) {
                artistName.setText(track.getArtist());
            } else {
                artistName.setText("");
            }
            if (track.getName() != null) {
                trackName.setText(track.getName());
            } else {
                trackName.setText("");
            }
            // When art is present, a cover file that has already been downloaded forces the
            // offline flag to false; otherwise the offline preference is passed along with the
            // cover URI. Null or empty art falls back to the bundled image.
            if (track.getArt() != null && !track.getArt().isEmpty()) {
                final PlaylistFileHelper playlistFileHelper = PlaylistFileHelper.Companion.newInstance(context);
                Uri fileUri = playlistFileHelper.trackCoverUri(track);
                boolean isOffline = preferencesCache.getOfflineModeEnabled();
                if (playlistFileHelper.isTrackCoverDownloaded(track)) {
                    isOffline = false;
                }
                SimpleDraweeViewExtensionKt.setImageUri(trackArt, fileUri, context, isOffline);
            } else {
                trackArt.setImageURI(noArtImageUri);
            }
            if (track.getTrackKey() != null) {
                // The overflow is hidden only when both love and hate menus are disabled, even
                // though the menu could still offer other options.
                if (!isLoveMenuEnabled && !isHateMenuEnabled) {
                    overflow.setVisibility(View.GONE);
                    overflowContainer.setVisibility(View.GONE);
                } else {
                    overflow.setVisibility(View.VISIBLE);
                    overflowContainer.setVisibility(View.VISIBLE);
                }
                String trackKey = track.getTrackKey();
                // Loved takes precedence, so a key in both sets is drawn as loved. When logged
                // out, both sets are ignored and the row shows neither state.
                if (isLoggedIn && lovedTracks.contains(trackKey)) {
                    setupLovedHated(track, position, true, false, popupCallback);
                } else if (isLoggedIn && hatedTracks.contains(trackKey)) {
                    setupLovedHated(track, position, false, true, popupCallback);
                } else {
                    setupLovedHated(track, position, false, false, popupCallback);
                }
                setupTrackPlay(track);
            } else {
                overflowContainer.setVisibility(View.GONE);
                overflow.setVisibility(View.GONE);
                lovedTag.setVisibility(View.GONE);
                setTextStrikeEnabled(false);
            }
        }
    }
}
