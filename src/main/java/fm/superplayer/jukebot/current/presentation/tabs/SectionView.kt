/*
 * View contract for section screens: showing an error, offline mode or a section list.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.presentation.mvp.MvpView

import java.util.ArrayList

interface SectionView : MvpView {

    fun showSectionError()

    fun putSectionList(sections: ArrayList<Section<*>>)

    fun showOffline()
}
