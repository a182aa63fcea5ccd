/*
 * Launches the app from its splash screen, switches the home pager to the third tab and checks
 * that the collection shows the loved songs entry and the empty-favourites placeholder.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import androidx.viewpager.widget.ViewPager
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.old.cache.ApplicationCache
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YourCollectionJobTest {

    @After
    fun processEnds() = AppDriver.end()

    @Test
    fun yourCollectionShowsTheLovedSongsAndTheFavouritesPlaceholder() {
        ApplicationCache(RuntimeEnvironment.getApplication()).saveLastVersion(203650)
        // The !! makes the test throw if no screen follows the splash.
        val main = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000)!!
        // Index 2 is the third tab, "yourCollection" in the order HomeTabsJobTest asserts.
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        AppDriver.run(4000)
        val texts = AppDriver.texts(main)
        println("COLLECTION " + texts)
        assertTrue(texts.containsAll(listOf(main.getString(R.string.loved_musics), main.getString(R.string.favorites_placeholder_title))))
    }
}
