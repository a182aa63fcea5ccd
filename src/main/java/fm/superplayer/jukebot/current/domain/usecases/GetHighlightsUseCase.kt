/*
 * Contract for loading highlights as an observable stream of highlight lists.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.presentation.tabs.highlights.Highlight
import rx.Observable

interface GetHighlightsUseCase {
  fun get(): Observable<List<Highlight>>
}
