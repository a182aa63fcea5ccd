/*
 * Lists six kinds of action buttons, from PLAY to CANCEL, as plain enum constants.
 */
package fm.superplayer.jukebot.current.model

enum class ActionButtonType {
    PLAY,
    FAVORITE,
    DOWNLOAD,
    SHARE,
    DISMISS,
    CANCEL
}
