/*
 * Retrofit interface that fetches playlists and entities, each as either a Call or an RxJava
 * Observable. Four methods hit GET /playlists/{playlistId}. getPlayListObservable and
 * getPlayListById have the same signature and return type.
 */
package fm.superplayer.jukebot.old.api.service;

import fm.superplayer.jukebot.old.api.model.GenericPlaylist;
import fm.superplayer.jukebot.old.api.model.PlaylistWrapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PlaylistService {


    @GET("/playlists/{playlistId}")
    Call<PlaylistWrapper> getPlayList(@Path("playlistId") String playlistId);

    @GET("/playlists/{playlistId}")
    Observable<PlaylistWrapper> getPlayListObservable(@Path("playlistId") String playlistId);

    @GET("/playlists/{playlistId}")
    Observable<PlaylistWrapper> getPlayListById(@Path("playlistId") String playlistId);

    /**
     * Returns the GenericPlaylist directly, unlike the /playlists endpoints, which return a
     * PlaylistWrapper.
     */
    @GET("/v2/entities/{type}/{key}")
    Observable<GenericPlaylist> getEntityObservable(@Path("type") String type, @Path("key") String key);

    /**
     * The tracks argument is added as a tracks query parameter, for example ?tracks=20.
     */
    @GET("/playlists/{playlistId}")
    Call<PlaylistWrapper> getPlayList(@Path("playlistId") String playlistId, @Query("tracks") int tracks);

    @GET("/v2/entities/{type}/{key}")
    Call<GenericPlaylist> getEntity(@Path("type") String type, @Path("key") String key);
}
