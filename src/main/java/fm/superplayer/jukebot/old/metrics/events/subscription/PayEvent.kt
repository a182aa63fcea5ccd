/*
 * Holds a plan and a price with a finish flag that outside code can only switch to true.
 */
package fm.superplayer.jukebot.old.metrics.events.subscription

open class PayEvent(
    val plan: String,
    val price: Double,
    extra: String?,
    isFinishEvent: Boolean = false
) {
    var isFinishEvent = false
        private set

    /**
     * No method sets the flag back to false, so once finished an event stays finished.
     */
    fun finish() {
        this.isFinishEvent = true
    }

    /**
     * This block runs after the property initializer above, so the constructor flag replaces the
     * default false.
     */
    init {
        this.isFinishEvent = isFinishEvent
    }
}
