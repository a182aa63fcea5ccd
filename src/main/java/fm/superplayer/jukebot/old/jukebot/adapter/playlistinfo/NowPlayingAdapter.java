/*
 * Combines four section adapters into one merged RecyclerView adapter: artists, playlist options,
 * mixed playlists and description. The same four are kept in a list, so subscription and
 * selected-playlist calls reach each of them in that order. The playlist list goes only to the
 * mixed-playlists section, and loaded tracks go only to the options section.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.content.Context;

import fm.superplayer.jukebot.old.core.adapter.MergeRecyclerAdapter;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.jukebot.adapter.OptionsAdapter;
import fm.superplayer.jukebot.old.jukebot.interfaces.PlaylistInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class NowPlayingAdapter extends MergeRecyclerAdapter {
    private List<PlaylistInfoAdapter> adapters = new ArrayList<>();
    private OptionsAdapter optionsAdapter;
    private MixedPlaylistsAdapter mixedPlaylistsAdapter;
    private GenericPlaylist selectedPlaylist;
    private List<Track> selectedTracks;

    @Inject
    NowPlayingAdapter(Context context,
                      PlaylistArtistsAdapter artistsAdapter,
                      MixedPlaylistsAdapter mixedPlaylistAdapter,
                      PlaylistDescriptionAdapter descriptionAdapter) {
        super(context);
        adapters.add(artistsAdapter);
        addAdapter(artistsAdapter);

        // The options section is created here rather than injected, and it receives this merged
        // adapter.
        optionsAdapter = new OptionsAdapter(this);
        adapters.add(optionsAdapter);
        addAdapter(optionsAdapter);

        mixedPlaylistsAdapter = mixedPlaylistAdapter;
        adapters.add(mixedPlaylistsAdapter);
        addAdapter(mixedPlaylistsAdapter);

        adapters.add(descriptionAdapter);
        addAdapter(descriptionAdapter);
    }

    public void setData(List<GenericPlaylist> playlistItems){
        mixedPlaylistsAdapter.setData(playlistItems);
    }

    /**
     * A null subscription set is ignored instead of being passed on to the sections.
     */
    public void onSubscribable(CompositeSubscription compositeSubscription) {
        if(compositeSubscription == null) {
            return;
        }

        for(PlaylistInfoAdapter adapter : adapters) {
            adapter.onSubscribable(compositeSubscription);
        }
    }

    public void setSelectedPlaylist(GenericPlaylist playlist){
        selectedPlaylist = playlist;

        // A null playlist clears the stored tracks but sends nothing to the sections, so they keep
        // whatever they last received.
        if(playlist == null) {
            selectedTracks = null;
        } else {
            if(selectedTracks != null) {
                selectedPlaylist.setTracks(selectedTracks);
            }

            for(PlaylistInfoAdapter adapter : adapters) {
                adapter.setData(playlist);
            }
        }
    }

    public void onLoadTracks(List<Track> tracks) {
        // Tracks that arrive before any selection are dropped. Otherwise they are attached to the
        // selected playlist, and only the options section is refreshed.
        if(selectedPlaylist != null) {
            selectedPlaylist.setTracks(tracks);
            optionsAdapter.setData(selectedPlaylist);
        }
    }
}
