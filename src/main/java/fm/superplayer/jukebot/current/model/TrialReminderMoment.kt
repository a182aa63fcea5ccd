/*
 * Lists the states of a trial reminder, with NONE when none applies.
 */
package fm.superplayer.jukebot.current.model

enum class TrialReminderMoment {
    IN_PROGRESS,
    EXPIRED,
    NONE
}
