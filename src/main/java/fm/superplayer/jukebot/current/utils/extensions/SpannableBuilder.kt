/*
 * Holds the span object and flags that spanWith passes to setSpan.
 */
package fm.superplayer.jukebot.current.utils.extensions

class SpannableBuilder {
  lateinit var what: Any
  var flags: Int = 0
}
