package fm.superplayer.jukebot.current.model

import java.util.Date

/**
 * A saved search: the query text and when it was made.
 */
class Search(var query: String?, var date: Date?)
