/*
 * Holds an invitation token, its counter and the nested Invites counts; all values are nullable or
 * zero by default.
 */
package fm.superplayer.jukebot.old.api.model

open class Invitation(
    val invitationToken: String? = null,
    val invitationCounter: Int = 0,
    val invites: Invites? = null
)
