/*
 * Tells whether the given playlist holds any tracks whose keys appear in an emitted set of
 * downloaded keys.
 */
package fm.superplayer.jukebot.old.jukebot.fragment

import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import rx.Observable
import rx.functions.Func1

class DownloadedTracksMapper(private val playlist: GenericPlaylist?) : Func1<Set<String>, Observable<Boolean>> {

    override fun call(trackKeys: Set<String>): Observable<Boolean> {
        val tracks = playlist?.tracks?.filter { it.trackKey in trackKeys }
        // A null playlist or null track list gives false, as does an empty match.
        return Observable.just(tracks != null && tracks.isNotEmpty())
    }

}
