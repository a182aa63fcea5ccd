/*
 * Two invite counters, waiting and completed, each defaulting to zero.
 */
package fm.superplayer.jukebot.old.api.model

open class Invites(
    val waitingCount: Int = 0,
    val completedCount: Int = 0
)
