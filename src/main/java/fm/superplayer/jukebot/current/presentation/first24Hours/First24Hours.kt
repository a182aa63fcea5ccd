/*
 * Declares a view contract: a subject reporting whether 24 hours have elapsed, plus two show calls
 * that each take a dismissal callback.
 */
package fm.superplayer.jukebot.current.presentation.first24Hours

import rx.subjects.BehaviorSubject

interface First24Hours {
    fun is24hourElapsedSubject(): BehaviorSubject<Boolean>
    fun showFirst24HoursStart(onDismiss: () -> Unit)
    fun showFirst24HoursFinish(onDismiss: () -> Unit)
}
