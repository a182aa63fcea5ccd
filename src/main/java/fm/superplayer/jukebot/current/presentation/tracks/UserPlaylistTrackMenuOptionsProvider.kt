/*
 * Chooses the track menu entries for the place a track is shown in and emits them one by one.
 * Playlist rows get removal instead of adding to a playlist. Search and detail screens offer only
 * adding and info.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import fm.superplayer.jukebot.current.model.TrackMenuOption
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider

import rx.Observable

class UserPlaylistTrackMenuOptionsProvider : TrackMenuOptionsProvider {

    override fun availableOptions(origin: TrackOrigin): Observable<TrackMenuOption> {
        // Emits on subscription, in list order, and then completes. Each new subscriber gets the
        // whole set again.
        return Observable.create<TrackMenuOption> { subscriber ->
            val options = when (origin) {
                // Search, album and artist screens leave out love and hate.
                TrackOrigin.SEARCH,
                TrackOrigin.ALBUM_DETAIL,
                TrackOrigin.ARTIST_DETAIL -> listOf(
                        TrackMenuOption.ADD_TO_PLAYLIST,
                        TrackMenuOption.INFO)
                TrackOrigin.USER_PLAYLIST -> listOf(
                        TrackMenuOption.LOVE,
                        TrackMenuOption.HATE,
                        TrackMenuOption.REMOVE_FROM_PLAYLIST,
                        TrackMenuOption.INFO)
                else -> listOf(
                        TrackMenuOption.LOVE,
                        TrackMenuOption.HATE,
                        TrackMenuOption.ADD_TO_PLAYLIST,
                        TrackMenuOption.INFO)
            }
            options.forEach {
                subscriber.onNext(it)
            }
            subscriber.onCompleted()

        }
    }

}
