/*
 * Declares no members; it only types the view side of PlayableViewHolderPresenter.
 */
package fm.superplayer.jukebot.current.presentation.playables

interface PlayableViewHolderView
