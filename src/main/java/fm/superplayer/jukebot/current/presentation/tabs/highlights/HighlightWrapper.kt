package fm.superplayer.jukebot.current.presentation.tabs.highlights

/**
 * Holds the deserialized list of highlights.
 */
class HighlightWrapper {

  /**
   * Null unless deserialization sets it, so callers must handle a missing list.
   */
  val highlights: List<Highlight>? = null

}
