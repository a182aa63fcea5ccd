/*
 * Stateless class whose one method takes no arguments and returns a Boolean.
 */
package fm.superplayer.jukebot.old.metrics.events.appEvents

class AutoCompleteClickEvent {
    fun isAutoComplete(): Boolean {
        throw NullPointerException()
    }
}
