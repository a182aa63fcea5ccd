/*
 * Loads the flavor setup as a single asynchronous result.
 */
package fm.superplayer.jukebot.current.domain.workers.flavor

import fm.superplayer.jukebot.current.model.FlavorSetup

import rx.Single

interface SetupLoader {
    fun load(): Single<FlavorSetup>
}
