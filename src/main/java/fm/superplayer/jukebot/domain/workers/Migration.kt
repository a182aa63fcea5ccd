/*
 * Contract for a migration step whose work runs as an RxJava Completable.
 */
package fm.superplayer.jukebot.domain.workers

import rx.Completable

interface Migration {

    fun migrate() : Completable
}
