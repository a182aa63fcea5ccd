/*
 * Event class with one hasClicked property, and reading that property throws NullPointerException.
 */
package fm.superplayer.jukebot.old.communication.conversion

class ConversionPopupEvent {
    val hasClicked: Boolean
        get() = throw NullPointerException()
}
