/*
 * Emits the menu options allowed for a track's origin, in order, then completes. Tracks from
 * search, album detail or artist detail get only INFO, and every other origin gets LOVE, HATE and
 * INFO.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import fm.superplayer.jukebot.current.model.TrackMenuOption
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider
import rx.Observable

class TrackMenuOptionsProviderImpl : TrackMenuOptionsProvider {
    override fun availableOptions(origin: TrackOrigin): Observable<TrackMenuOption> {
        return Observable.create<TrackMenuOption> { subscriber ->
            val options = when (origin) {
                TrackOrigin.SEARCH, TrackOrigin.ALBUM_DETAIL, TrackOrigin.ARTIST_DETAIL -> {
                    listOf(TrackMenuOption.INFO)
                }
                else -> {
                    listOf(TrackMenuOption.LOVE, TrackMenuOption.HATE, TrackMenuOption.INFO)
                }
            }
            // Emission is synchronous and repeats for each subscriber.
            options.forEach { subscriber.onNext(it) }
            subscriber.onCompleted()
        }
    }
}
