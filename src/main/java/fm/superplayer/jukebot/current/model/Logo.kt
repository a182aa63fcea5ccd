package fm.superplayer.jukebot.current.model

/**
 * Helper class to pass the resource id (not the actual drawable).
 */
class Logo internal constructor(val resId: Int)
