/*
 * Picks which search screen to open from the flavor's search content flags. Having both top and
 * playlists, or no flavor setup at all, opens MultiSearchActivity; any other combination, such as
 * top off with playlists on, opens PlaylistSearchActivity.
 */
package fm.superplayer.jukebot.current.presentation.search

import android.app.Activity

import fm.superplayer.jukebot.current.model.FlavorSetup

import org.jetbrains.anko.startActivity

class SearchNavigator constructor(private val flavorSetup: FlavorSetup?) {
    fun navigate(activity: Activity) {
        if (flavorSetup != null) {
            val content = flavorSetup.search.content
            if (content.top && content.playlists) {
                activity.startActivity<MultiSearchActivity>()
            } else {
                activity.startActivity<PlaylistSearchActivity>()
            }
        } else {
            activity.startActivity<MultiSearchActivity>()
        }
    }
}
