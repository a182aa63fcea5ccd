/*
 * Combines two boolean emissions into one Pair, keeping their order.
 */
package fm.superplayer.jukebot.old.jukebot.fragment

import rx.functions.Func2

object BooleanPairFunc : Func2<Boolean, Boolean, Pair<Boolean, Boolean>> {
    override fun call(t1: Boolean, t2: Boolean): Pair<Boolean, Boolean> = t1 to t2
}
