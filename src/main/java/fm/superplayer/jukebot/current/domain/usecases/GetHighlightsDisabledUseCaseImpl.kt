/*
 * Stands in for the highlights use case with an observable that completes immediately and never
 * emits a list, not even an empty one.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.presentation.tabs.highlights.Highlight
import rx.Completable
import rx.Observable

class GetHighlightsDisabledUseCaseImpl : GetHighlightsUseCase {

  override fun get(): Observable<List<Highlight>> {
    return Completable.complete().toObservable()
  }

}
