/*
 * Presenter for the playable cell; it adds nothing to MvpPresenter beyond the view type.
 */
package fm.superplayer.jukebot.current.presentation.playables

import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter

class PlayableViewHolderPresenter : MvpPresenter<PlayableViewHolderView>()
