package fm.superplayer.jukebot.current.presentation.tabs

import android.view.View
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HighlightsJobTest {

    @Test
    fun theHighlightsTabShowsTheServersCardsAndChannels() {
        val splash = AppDriver.launch(SplashActivity::class.java)
        splash.findViewById<View>(R.id.k_initial_screen_try)!!.performClick()
        val main = AppDriver.follow(splash, 20000)!!
        AppDriver.run(4000)
        val texts = AppDriver.texts(main)
        println("HIGHLIGHTS " + texts)
        assertTrue(texts.containsAll(listOf("New from Neon Harbor", "Jazz After Dark")))
    }
}
