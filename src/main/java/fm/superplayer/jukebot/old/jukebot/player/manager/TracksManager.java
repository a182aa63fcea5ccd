/*
 * Keeps the set of playlists being mixed and the queue of tracks built from them, plus a position
 * in that queue. addPlaylist drives a load through updateTracks and play. A keyed playlist whose
 * download is complete plays offline from downloaded files; otherwise it goes online. Artist,
 * album, user-playlist and promotion entries use the new play API, and everything else uses the
 * old mix endpoint. Every successful load replaces tracks, resets the position to 0 and calls the
 * listener through the main looper. A failure removes the playlist from the mix and calls
 * onFailure. tracks, currentPosition and isLoadingTracks are written from worker threads as well
 * as the main thread.
 */
package fm.superplayer.jukebot.old.jukebot.player.manager;

import android.os.Handler;
import android.os.Looper;

import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.model.DownloadInfo;
import fm.superplayer.jukebot.current.model.DownloadStatus;
import fm.superplayer.jukebot.current.model.PlayInput;
import fm.superplayer.jukebot.current.model.PlayableMix;
import fm.superplayer.jukebot.current.model.PlayableType;
import fm.superplayer.jukebot.current.model.Playlist;
import fm.superplayer.jukebot.current.utils.LoggerKt;
import fm.superplayer.jukebot.current.utils.PlayEvent;
import fm.superplayer.jukebot.old.api.model.MixRequest;
import fm.superplayer.jukebot.old.api.model.MixResponse;
import fm.superplayer.jukebot.old.api.model.PlayBody;
import fm.superplayer.jukebot.old.api.service.RadioService;
import fm.superplayer.jukebot.old.cache.PlayerCache;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.extension.ModelConverterExtensionKt;
import fm.superplayer.jukebot.old.jukebot.event.player.TracksUpdatedEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TracksManager {

    /**
     * Playlists currently combined into the mix. clearPlaylists and removePlaylist replace this
     * list rather than changing it in place, so a list obtained earlier from getMixedPlaylists
     * does not see those changes.
     */
    private List<GenericPlaylist> mixedPlaylists = new ArrayList<>();
    /**
     * Null until the first load finishes. Each load replaces the whole list instead of appending
     * to it.
     */
    private List<Track> tracks = null;
    /**
     * Index into tracks of the current track. After a skip from the last track it equals
     * tracks.size(), which hasPlayedAllTracks treats as the end.
     */
    private int currentPosition = 0;
    /**
     * Set by updateTracks and cleared inside the listener callbacks that the load paths post to
     * the main looper.
     */
    private boolean isLoadingTracks;
    private String loadingPlaylistName;
    /**
     * Remembers the last result of getPlaylist, reused while the current track's playlist key
     * still equals this playlist's key.
     */
    private GenericPlaylist currentPlaylist;

    @Inject RadioService radioService;
    @Inject PlayApi playApi;
    @Inject DownloadedPlaylistRepository downloadedPlaylistRepository;
    @Inject DownloadedPlaylistCache downloadedPlaylistCache;
    @Inject AppInfoCache infoCache;
    @Inject PreferencesCache preferencesCache;
    @Inject SuperplayerApplication application;

    public void clearPlaylists() {
        mixedPlaylists = new ArrayList<>();
    }

    /**
     * Returns null when nothing is loaded, or when the position has run past the end, as it does
     * after skipTrack moves on from the last track.
     */
    public Track getCurrentTrack() {
        if (tracks == null) return null;
        if (tracks.size() <= currentPosition) {
            return null;
        }

        return tracks.get(currentPosition);
    }

    /**
     * Besides answering, this moves currentPosition to the first track whose key matches, so it
     * also selects that track. Tracks with a null key are passed over.
     */
    public boolean trackExisitsOnPlaylists(String trackKey) {
        if (tracks != null) {
            for (int i = 0; i < tracks.size(); i++) {
                if (tracks.get(i).getTrackKey() != null && tracks.get(i).getTrackKey().contentEquals(trackKey)) {
                    currentPosition = i;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches by id only. A playlist with a null id on either side never matches.
     */
    public boolean hasPlaylist(GenericPlaylist searchPlaylist) {
        for (GenericPlaylist playlist : getMixedPlaylists()) {
            if (playlist.getId() != null && searchPlaylist.getId() != null && playlist.getId().contentEquals(searchPlaylist.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects the first track with this key. If no track matches, the position is left unchanged.
     */
    public void setCurrentTrack(String trackKey) {
        if (tracks == null || trackKey == null) return;

        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getTrackKey() != null && tracks.get(i).getTrackKey().contentEquals(trackKey)) {
                this.currentPosition = i;
                break;
            }
        }
    }

    /**
     * Looks at the following track without moving the position. Returns null at the last track or
     * when nothing is loaded.
     */
    public Track getNextTrack() {
        if (tracks == null) return null;
        if (tracks.size() <= (currentPosition + 1)) return null;

        return tracks.get(currentPosition + 1);
    }

    /**
     * Steps back one track and stays at 0 if already at the first track.
     */
    public void backTrack() {
        if (tracks == null) return;
        if ((currentPosition - 1) < 0) return;

        currentPosition = currentPosition - 1;
    }

    /**
     * Returns the key and type of the first response playlist whose name equals the given name, or
     * null if none does. Every response playlist must have a non-null name, because equals is
     * called on it.
     */
    private Pair<String, String> findKeyAndTypeByName(List<MixResponse.PlaylistResponse> playlists, String name) {
        LoggerKt.logD("name " + name);
        for (MixResponse.PlaylistResponse playlist : playlists) {
            if (playlist.getName().equals(name)) {
                LoggerKt.logD("key " + playlist.getKey());
                return new Pair<>(playlist.getKey(), playlist.getType());
            }
        }

        return null;
    }

    /**
     * Fills in key and type for mix playlists that have no key, matching them to the response by
     * name. Playlists that already have a key are left alone. For example, a mix entry named X
     * with a null key takes the key and type of the response entry named X.
     */
    private void updatePlaylistKeys(MixResponse mixResponse) {
        if (mixResponse.getMix() == null) return;

        for (GenericPlaylist p : mixedPlaylists) {
            if (p.getKey() == null) {
                Pair<String, String> pair = findKeyAndTypeByName(mixResponse.getMix(), p.getName());
                if (pair != null) {
                    p.setKey(pair.getFirst());
                    p.setType(pair.getSecond());
                }
            }
        }
    }

    public void startFromBeginning() {
        this.currentPosition = 0;
    }

    /**
     * Does nothing when the mix is empty. Otherwise it sets the loading flag and starts a load for
     * the added playlist.
     */
    public void updateTracks(final TracksUpdatedListener listener, final GenericPlaylist playlistAdded) {
        LoggerKt.logD("Updating tracks / Playlist count: " + mixedPlaylists.size());
        if (mixedPlaylists.size() == 0) return;

        isLoadingTracks = true;
        play(listener, playlistAdded);
    }

    /**
     * Chooses where the tracks come from. A playlist without a key goes straight online. Otherwise
     * the downloaded-playlist cache is read on an io thread and the result is handled on the main
     * thread. Only a cached playlist whose download status is COMPLETED plays offline. A missing
     * entry, an unfinished download or an error in the lookup all fall back to the network.
     */
    private void play(final TracksUpdatedListener listener, final GenericPlaylist playlistAdded) {
        if (playlistAdded == null) return;
        if (playlistAdded.getKey() == null) {
            playOnInternet(listener, playlistAdded);
            return;
        }

        Observable<Playlist> downObserv = downloadedPlaylistCache.get(playlistAdded.getKey()).toObservable();
        downObserv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Playlist>() {
                    @Override
                    public void call(Playlist playlist) {
                        if (playlist == null) {
                            playOnInternet(listener, playlistAdded);
                        } else {
                            DownloadInfo downloadInfo = playlist.getDownloadInfo();
                            if (downloadInfo != null && downloadInfo.getStatus() == DownloadStatus.COMPLETED) {
                                playOffline(listener, playlist);
                            } else {
                                playOnInternet(listener, playlistAdded);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        playOnInternet(listener, playlistAdded);
                    }
                });

    }

    /**
     * Artist, album, new user playlist and promotion entries use the new play API; every other
     * kind goes through the old mix endpoint.
     */
    private void playOnInternet(TracksUpdatedListener listener, GenericPlaylist playlistAdded) {
        if (playlistAdded.isArtist() || playlistAdded.isAlbum() || playlistAdded.isNewUserPlaylist() || playlistAdded.isPromotion()) {
            playOnNewApi(listener, playlistAdded);
        } else {
            playOnOldApi(listener, playlistAdded);
        }
    }

    /**
     * Loads every downloaded track and keeps only those that belong to this playlist and whose
     * file, named after the track key with the .spl extension, exists in the app files directory.
     * The kept tracks are shuffled, so offline order changes from load to load. They then replace
     * tracks and the position restarts at 0 before the listener is told on the main looper.
     */
    private void playOffline(final TracksUpdatedListener listener, final Playlist playlistAdded) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Observable<ArrayList<Track>> tracksObservable = downloadedPlaylistRepository.getDownloadedTracksFullObservable();
                tracksObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<Track>>() {
                    @Override
                    public void call(ArrayList<Track> downloadedTracks) {
                        List<Track> tracks = new ArrayList<>();
                        if (playlistAdded != null) {
                            for (Track t : downloadedTracks) {
                                // Each downloaded track needs a non-null playlist key here,
                                // because contentEquals is called on it.
                                if (t.getPlaylistKey().contentEquals(playlistAdded.getKey())) {
                                    if (new File(application.getFilesDir(), t.getTrackKey() + ".spl").exists()) {
                                        tracks.add(t);
                                    }
                                }
                            }
                            Collections.shuffle(tracks);
                            TracksManager.this.tracks = tracks;
                            currentPosition = 0;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    isLoadingTracks = false;
                                    listener.onTracksUpdated();
                                }
                            });
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * Sends the whole mix in one blocking call on a new thread. The list is copied on the calling
     * thread before the thread starts, so later changes to mixedPlaylists do not alter the request
     * being built.
     */
    private void playOnOldApi(final TracksUpdatedListener listener, final GenericPlaylist playlistAdded) {
        final List<GenericPlaylist> playlistsToSend = new ArrayList<>(mixedPlaylists);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The type is set on the playlist object itself. The copied list holds the
                    // same objects, so the change is also sent in the request.
                    if (playlistAdded.isArtistStation()) {
                        playlistAdded.setType("artist");
                    }
                    List<MixRequest> list = new ArrayList<>();
                    for (GenericPlaylist playlist : playlistsToSend) {
                        MixRequest model = new MixRequest(ModelConverterExtensionKt.toAPIModel(playlist));
                        list.add(model);
                    }
                    PlayBody body = new PlayBody(list);
                    // execute() blocks this worker thread. An IOException goes to the error path.
                    // A null body reaches onReceiveApiResponse, which then reports failure.
                    MixResponse mix = radioService.getTracks(body).execute().body();
                    // Only a request whose type is song passes its own key on to the track
                    // conversion; every other mix passes null.
                    String key = null;
                    if (playlistAdded.getType() != null && playlistAdded.getType().equals("song")) {
                        key = playlistAdded.getKey();
                    }
                    onReceiveApiResponse(key, mix, listener);
                } catch (IOException e) {
                    onReceiveApiError(playlistAdded, listener);
                }
            }
        }).start();
    }

    /**
     * Builds a PlayInput from the streaming quality, the device image scale and the mix key and
     * type. A playlist that matches none of the four types returns here without sending a request.
     * If play extras are present, the first one is sent as the track to start from. The call runs
     * on an io thread, and its result or error is handled on the main thread.
     */
    private void playOnNewApi(final TracksUpdatedListener listener, final GenericPlaylist playlistAdded) {
        PlayInput input = new PlayInput();
        PlayableMix mix = new PlayableMix();
        input.setAudioQuality(preferencesCache.getStreamingQuality());
        mix.setKey(playlistAdded.getKey());
        if (playlistAdded.isArtist()) {
            mix.setType(PlayableType.ARTIST);
        } else if (playlistAdded.isAlbum()) {
            mix.setType(PlayableType.ALBUM);
        } else if (playlistAdded.isNewUserPlaylist()) {
            mix.setType(PlayableType.USER_PLAYLIST);
        } else if (playlistAdded.isPromotion()) {
            mix.setType(PlayableType.PROMOTION);
        } else {
            return;
        }

        input.setMix(mix);
        input.setImageScale(infoCache.getDeviceImageScale());

        List<String> trackKeys = playlistAdded.getPlay_extras();
        if (trackKeys != null && !trackKeys.isEmpty()) input.setStartByTrackKey(trackKeys.get(0));

        playApi.play(input).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MixResponse>() {
            @Override
            public void call(MixResponse response) {
                onReceiveApiResponse(playlistAdded.getKey(), response, listener);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onReceiveApiError(playlistAdded, listener);
            }
        });
    }

    /**
     * Completion path shared by both APIs. It runs on the worker thread for the old API and on the
     * main thread for the new one. A PlayEvent is posted and tracks is emptied first, so a null
     * response leaves an empty queue and reports failure. Otherwise missing playlist keys are
     * filled in from the response and the response tracks are converted. A copy is posted as a
     * sticky TracksUpdatedEvent, so subscribers that register later still receive it. Finally the
     * position restarts at 0 before the listener runs on the main looper.
     */
    private void onReceiveApiResponse(String key, MixResponse mix, final TracksUpdatedListener listener) {
        EventBus.getDefault().post(new PlayEvent());
        this.tracks = new ArrayList<>();
        if (mix == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    isLoadingTracks = false;
                    listener.onFailure();
                }
            });
            return;
        }
        updatePlaylistKeys(mix);
        if (mix.getTracks() != null) {
            this.tracks = ModelConverterExtensionKt.toTrackAppModelList(mix.getTracks(), key);
        }

        // Copied so that subscribers to the event do not share the live queue.
        ArrayList<Track> tracksToStickyEvent = new ArrayList<>(this.tracks);
        EventBus.getDefault().postSticky(new TracksUpdatedEvent(tracksToStickyEvent));

        currentPosition = 0;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                isLoadingTracks = false;
                listener.onTracksUpdated();
            }
        });
    }

    /**
     * Drops the failed playlist from the mix by key, then reports failure and clears the loading
     * flag on the main looper.
     */
    private void onReceiveApiError(GenericPlaylist playlistAdded, final TracksUpdatedListener listener) {

        if (playlistAdded != null) removePlaylist(playlistAdded);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                isLoadingTracks = false;
                listener.onFailure();
            }
        });
    }

    /**
     * A playlist counts as present when either its id or its key equals that of any mix entry.
     * Null values never match.
     */
    private boolean playlistExists(List<GenericPlaylist> mixes, GenericPlaylist ml) {
        for (GenericPlaylist mix : mixes) {
            if (compareValues(mix.getId(), ml.getId()) || compareValues(mix.getKey(), ml.getKey())) {
                return true;
            }
        }

        return false;
    }

    private boolean compareValues(String oldValue, String newValue) {
        return oldValue != null && newValue != null && oldValue.equals(newValue);
    }

    /**
     * Records the name for getLoadingPlaylistName even when the playlist is already present. A
     * duplicate by id or key gets onTracksUpdated straight away, with no reload. Otherwise every
     * entry for which isArtist or isPromotion is true is removed, the new playlist is appended and
     * a load starts for it.
     */
    public void addPlaylist(GenericPlaylist playlistAdded, final TracksUpdatedListener listener) {
        loadingPlaylistName = playlistAdded.getName();
        boolean exists = playlistExists(mixedPlaylists, playlistAdded);

        if (exists) {
            // Called directly on the caller's thread, unlike the load paths, which post their
            // callbacks to the main looper.
            listener.onTracksUpdated();
            return;
        }
        for (Iterator<GenericPlaylist> iterator = mixedPlaylists.iterator(); iterator.hasNext();) {
            GenericPlaylist playlist = iterator.next();
            if (playlist.isArtist() || playlist.isArtist() || playlist.isPromotion()) {
                iterator.remove();
            }
        }
        mixedPlaylists.add(playlistAdded);
        updateTracks(listener, playlistAdded);
    }

    /**
     * True when nothing is loaded or skipTrack has moved one past the last track. For example,
     * with 5 tracks the end is position 5.
     */
    public boolean hasPlayedAllTracks() {
        return tracks == null || currentPosition == tracks.size();
    }

    public boolean isLoadingTracks() {
        return isLoadingTracks;
    }

    public boolean hasLoadedTracks() {
        return tracks != null && tracks.size() > 0;
    }

    /**
     * Advances to the next track and reports whether the skipped track should be blacklisted.
     * Skips are only tracked while the stored advice count is below 3 and the current track exists
     * and is not a spot. Skipping before 30 whole seconds marks the track, and a second early skip
     * of a marked track returns true. Playing 30 seconds or more clears the mark. The position
     * advances in every case, tracked or not.
     */
    public boolean skipTrack(long progress) {
        boolean isBlacklisted = false;
        PlayerCache cache = new PlayerCache(application);
        if (cache.loadBlacklistAdviceTimes() < 3 && getCurrentTrack() != null && !getCurrentTrack().isSpot()) {
            String trackId = getCurrentTrack().getTrackKey();
            // progress is in milliseconds and the long division truncates first, so 29999 gives 29
            // and counts as an early skip, while 30000 gives 30.
            short fullyPlayedSecs = (short) Math.round(progress / 1000);
            if (fullyPlayedSecs < 30) {
                if (cache.containsSkippedTrack(trackId)) {
                    isBlacklisted = true;
                } else {
                    cache.saveSkippedTrack(trackId);
                }
            } else {
                cache.removeSkippedTrack(trackId);
            }
        }
        currentPosition++;
        return isBlacklisted;
    }

    public int getMixedPlaylistsCount() {
        return mixedPlaylists.size();
    }

    /**
     * Finds the playlist the current track came from. It uses the remembered playlist if that
     * playlist's key still equals the track's playlist key. Otherwise it takes the first mix entry
     * whose key equals the track's playlist key ignoring case, and remembers it. Returns null when
     * there is no current track or no entry matches.
     */
    public GenericPlaylist getPlaylist() {
        Track currentTrack = getCurrentTrack();
        if (currentTrack == null) return null;
        if (currentPlaylist != null && currentPlaylist.getKey() != null && currentPlaylist.getKey().equals(currentTrack.getPlaylistKey())) {
            return currentPlaylist;
        }
        if (mixedPlaylists == null ) return null;
        for (GenericPlaylist genericPlaylist : mixedPlaylists) {
            if ( currentTrack.getPlaylistKey() != null && currentTrack.getPlaylistKey().equalsIgnoreCase(genericPlaylist.getKey()) ) {
                currentPlaylist = genericPlaylist;
                return currentPlaylist;
            }
        }
        return null;
    }

    /**
     * Builds a copy without any entry whose key equals the given key ignoring case, then swaps the
     * copy in. A playlist with a null key removes nothing. Removing from the copy while iterating
     * the original avoids changing the list being iterated.
     */
    public void removePlaylist(GenericPlaylist playlist) {
        if (mixedPlaylists == null) return;
        List<GenericPlaylist> newList = new ArrayList<>();
        newList.addAll(mixedPlaylists);
        for (GenericPlaylist genericPlaylist : mixedPlaylists) {
            if (playlist.getKey() != null && playlist.getKey().equalsIgnoreCase(genericPlaylist.getKey()) ) {
                newList.remove(genericPlaylist);
            }
        }
        mixedPlaylists = newList;
    }

    public String getLoadingPlaylistName() {
        return loadingPlaylistName;
    }

    public String getPlaylistName() {
        if (getPlaylist() == null) return null;
        return getPlaylist().getName();
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public int getTrackPosition() {
        return this.currentPosition;
    }

    public List<GenericPlaylist> getMixedPlaylists() {
        return mixedPlaylists;
    }

    /**
     * Load callbacks. The load paths post them to the main looper; only the duplicate case in
     * addPlaylist calls onTracksUpdated directly.
     */
    public interface TracksUpdatedListener {
        void onFailure();

        void onTracksUpdated();
    }

    /**
     * Overwrites the key and type of the first playlist in the mix only, and does nothing when the
     * mix is empty.
     */
    public void setPlaylistId(String key, String type){
        if(mixedPlaylists != null && mixedPlaylists.size()>0){
            GenericPlaylist playlist = mixedPlaylists.get(0);
            playlist.setKey(key);
            playlist.setType(type);
        }
    }
}
