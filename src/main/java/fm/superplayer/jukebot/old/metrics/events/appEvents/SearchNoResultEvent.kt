/*
 * Stateless class with no fields, whose one method returns a nullable String.
 */
package fm.superplayer.jukebot.old.metrics.events.appEvents

class SearchNoResultEvent {
    fun getSearchTerm(): String?{
        throw NullPointerException()
    }
}
