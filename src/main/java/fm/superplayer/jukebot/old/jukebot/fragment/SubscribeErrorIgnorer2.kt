/*
 * Error handler that ignores any Throwable passed to it.
 */
package fm.superplayer.jukebot.old.jukebot.fragment

import rx.functions.Action1

object SubscribeErrorIgnorer2 : Action1<Throwable> {
    override fun call(p1: Throwable?) {}
}
