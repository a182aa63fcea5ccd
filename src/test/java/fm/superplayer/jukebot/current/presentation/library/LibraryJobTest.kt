package fm.superplayer.jukebot.current.presentation.library

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryJobTest {

    /** A first start as a person makes it: the welcome's Try gives the device a new account, then the tabs. */
    private fun main(): Activity {
        val splash = AppDriver.launch(SplashActivity::class.java)
        splash.findViewById<View>(R.id.k_initial_screen_try)!!.performClick()
        val main = AppDriver.follow(splash, 20000)!!
        AppDriver.run(1000)
        return main
    }

    private fun runUntil(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) AppDriver.run(100)
        return done()
    }

    private fun playlistPage(main: Activity, key: String, name: String): PlaylistDetailActivity {
        PlaylistDetailActivity.start(main, ParcelPlaylist(Playlist(key = key, name = name)))
        val page = AppDriver.follow(main) as PlaylistDetailActivity
        runUntil(15000) { page.playable.tracks != null }
        return page
    }

    private fun options(page: PlaylistDetailActivity) = page.recyclerView.findViewHolderForAdapterPosition(1) as OptionsViewHolder

    private fun account() = AppDriver.server.accounts().let { it.substring(it.lastIndexOf("\"id\"")) }

    @Test
    fun aFavouritePlaylistIsKeptOnTheServerShowsInTheCollectionAndCanBeRemoved() {
        val main = main()
        val page = playlistPage(main, "pl-focus", "Deep Focus")
        options(page).favoriteToggleLayout.performClick()
        assertTrue(AppDriver.server.accounts(), runUntil(5000) { account().contains("\"favorites\":[\"pl-focus\"]") })
        val again = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 10000)!!
        again.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        assertTrue(AppDriver.texts(again).toString(), runUntil(5000) { AppDriver.texts(again).contains("Deep Focus") })
        options(page).favoriteToggleLayout.performClick()
        assertTrue(runUntil(5000) { !account().contains("pl-focus") })
    }
}
