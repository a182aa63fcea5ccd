/*
 * Streams the track menu options available for a given track origin, with one option per
 * Observable emission.
 */
package fm.superplayer.jukebot.shared

import fm.superplayer.jukebot.current.model.TrackMenuOption
import fm.superplayer.jukebot.current.model.TrackOrigin
import rx.Observable

interface TrackMenuOptionsProvider {

    fun availableOptions(origin: TrackOrigin): Observable<TrackMenuOption>
}
