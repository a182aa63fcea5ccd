/*
 * Acts as a reactive hub for playback. The setters change one mutable PlayerState and push the
 * same instance again through playerStateSubject, so subscribers receive a reference that later
 * calls keep changing. Track progress, buffer percentage, love and hate flags, block actions,
 * playlists and tracks travel on their own subjects. Behavior subjects replay their latest value
 * to new subscribers, while the publish subjects for love, hate and block actions deliver only
 * later events. Getters hand out the subjects typed as Observable.
 */
package fm.superplayer.jukebot.old.jukebot.model

import com.google.firebase.crashlytics.FirebaseCrashlytics
import fm.superplayer.jukebot.current.model.TrackProgress
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Track
import rx.Observable
import rx.exceptions.MissingBackpressureException
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PlayerStateProvider() {

    val currentPlayerState = PlayerState()
    /**
     * Seeded with the startup state, so a new subscriber receives a state at once.
     */
    val playerStateSubject = BehaviorSubject.create<PlayerState>(currentPlayerState)

    enum class BlockAction {
        TRACK_INFO,
        HATE,
        LOVE
    }

    private val loveSubject = PublishSubject.create<Boolean>()
    private val hateSubject = PublishSubject.create<Boolean>()
    private val blockActionSubject = PublishSubject.create<BlockAction>()



    /**
     * These chains are built during construction from playerStateSubject, so they must stay
     * declared after it. Null tracks are dropped, and distinctUntilChanged emits only when the
     * track differs by equals. For example, setPlaying(false) re-emits the state but not the
     * unchanged track.
     */
    private val currentTrackObservable =
            playerStateSubject
                    .map { it.currentTrack }
                    .filter { it != null }
                    .distinctUntilChanged()

    private val currentPlaylistObservable =
            playerStateSubject
                    .map { it.currentPlaylist }
                    .filter { it != null }
                    .distinctUntilChanged()

    private val bufferSubject = BehaviorSubject.create<Int>()
    private val progressSubject = BehaviorSubject.create<TrackProgress>()
    private val trackReachedEndSubsject = BehaviorSubject.create<Track>()
    private val mixedPlaylistsSubject = BehaviorSubject.create<List<GenericPlaylist>>()
    private val loadedPlaylistsSubject = BehaviorSubject.create<List<GenericPlaylist>>()
    private val tracksSubject = BehaviorSubject.create<List<Track>>()

    fun setPlaying(isPlaying: Boolean) {
        playerStateSubject.onNext(
                currentPlayerState
                        .alterPlayingState(isPlaying)
        )
    }

    fun alterTrack(track: Track, playlist: GenericPlaylist, isLoved: Boolean, isHated: Boolean) {
        playerStateSubject.onNext(
                currentPlayerState
                        .alterTrack(
                                track,
                                playlist,
                                isLoved,
                                isHated
                        )
        )
    }

    fun setTracks(tracks: List<Track>) {
        tracksSubject.onNext(tracks)
    }

    fun setMixedPlaylists(playlistList: List<GenericPlaylist>) {
        mixedPlaylistsSubject.onNext(playlistList)
    }

    fun setLoadedPlaylists(playlistList: List<GenericPlaylist>) {
        loadedPlaylistsSubject.onNext(playlistList)
    }

    /**
     * Does nothing without a current track. The new TrackProgress is stored and emitted only when
     * it differs by equals from the stored one. It goes out only on progressSubject, so player
     * state subscribers are not notified.
     */
    fun updateTime(position: Long, duration: Long){
        val track = currentPlayerState.currentTrack
        track?.let {
            val progress = TrackProgress(track, position, duration)
            if (progress != currentPlayerState.trackProgress) {
                currentPlayerState.update(progress)
                progressSubject.onNext(
                        progress
                )
            }
        }
    }

    fun alterDuration(startTime: Long, endTime: Long, musicProgress: Long) {
        playerStateSubject.onNext(
                currentPlayerState
                        .alterDuration(startTime, endTime, musicProgress)
        )
    }

    fun setBufferPercentage(percentage: Int) {
        bufferSubject.onNext(percentage)
    }

    /**
     * Love and hate are kept exclusive: loving calls setHate(false), which does not call back
     * because its flag is false. For example, setLove(true, 42) emits the state twice, then emits
     * love true and hate false.
     */
    fun setLove(isLoved: Boolean, musicProgress: Long) {
        playerStateSubject.onNext(
                currentPlayerState
                        .alterLoveState(isLoved, musicProgress)
        )

        loveSubject.onNext(isLoved)

        if(isLoved)
            setHate(false, musicProgress)
    }

    /**
     * Mirrors setLove, so hating clears love the same way.
     */
    fun setHate(isHated: Boolean, musicProgress: Long) {
        playerStateSubject.onNext(
                currentPlayerState
                        .alterHatedState(isHated, musicProgress)
        )

        hateSubject.onNext(isHated)

        if(isHated)
            setLove(false, musicProgress)
    }

    fun blockLove() {
        blockActionSubject.onNext(BlockAction.LOVE)
    }

    fun blockHate() {
        blockActionSubject.onNext(BlockAction.HATE)
    }

    fun trackReachedEnd(track: Track) {
        trackReachedEndSubsject.onNext(track)
    }

    fun getHateObserver() : Observable<Boolean> = hateSubject
    fun getLoveObserver() : Observable<Boolean> = loveSubject
    fun getPlayerStateObserver() : Observable<PlayerState> = playerStateSubject
    fun getCurrentTrackObserver() : Observable<Track?> = currentTrackObservable
    fun getCurrentPlaylistObserver() : Observable<GenericPlaylist?> = currentPlaylistObservable
    fun getTrackProgressObservable(): Observable<TrackProgress> = progressSubject
    /**
     * Each call builds a new chain that passes on the last percentage in each one-second window.
     * Each item dropped under backpressure is reported to Crashlytics as a
     * MissingBackpressureException.
     */
    fun getBufferObserver(): Observable<Int> {
        return bufferSubject
                .throttleLast(1, TimeUnit.SECONDS)
                .onBackpressureDrop{
                    FirebaseCrashlytics.getInstance().recordException(MissingBackpressureException())
                }
    }

    fun getPlaylistsObserver() : Observable<List<GenericPlaylist>> = mixedPlaylistsSubject

    fun getTracksObserver() : Observable<List<Track>> = tracksSubject

    fun getBlockActionObserver() : Observable<BlockAction> = blockActionSubject
}
