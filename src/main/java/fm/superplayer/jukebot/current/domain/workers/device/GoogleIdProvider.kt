/*
 * Provides an id wrapped in Optional, so a missing id still succeeds as an empty value.
 */
package fm.superplayer.jukebot.current.domain.workers.device

import java.util.Optional

import rx.Single

interface GoogleIdProvider {

    fun provide(): Single<Optional<String>>
}
