package fm.superplayer.jukebot.old.jukebot.player

import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListeningJobTest {

    private fun start(): MainActivity {
        ApplicationCache(RuntimeEnvironment.getApplication()).saveLastVersion(203650)
        return AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 10000) as MainActivity
    }

    private fun runUntil(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) { AppDriver.deliverToPlayer(); AppDriver.run(100) }
        return done()
    }

    @Test
    fun lovingWithoutLoginShowsTheBlockScreenAndStoresNoLove() {
        val main = start()
        val player = AppDriver.player
        player.onStartCommand(PlayerService.getPlayerIntent(main, "fm.superplayer.jukebot.old.jukebot.player.LOVE"), 0, 1)
        assertTrue(runUntil(3000) { main.supportFragmentManager.findFragmentByTag("BLOCK_FRAGMENT") != null })
        assertFalse(AppDriver.server.accounts().contains("\"loves\":{\""))
    }
}
