/*
 * Plays music through the app's PlayerService under Robolectric. Each test checks both what the
 * listener sees and what the test server records: playlists, an album, an artist station and a
 * single track; skip, back, pause and stop; a free account's limits after its first day; the
 * rating dialog; audio quality; love and hate after sign-in; the blocked-tracks list; and the
 * hourly skip limit. The player's tick and the network answers run on background threads. For that
 * reason, runUntil and listen poll until a wall-clock deadline, and between checks they pass
 * queued work to the player with AppDriver.deliverToPlayer. Server state is read as JSON from
 * AppDriver.server.accounts(). The static LimitSkip instance is cleared by reflection in tryMain
 * and after each test.
 */
package fm.superplayer.jukebot.old.jukebot.player

import android.app.Activity
import android.view.View
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import android.os.Bundle
import com.google.gson.JsonParser
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetworkInfo
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.preference.PreferenceManager
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.infra.cache.First24hourCacheImpl
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import fm.superplayer.jukebot.old.communication.skip.LimitSkip
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.time.Duration
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListeningJobTest {

    private fun start(): MainActivity {
        // Stores a last version first, then follows the splash to the main screen for up to 20 s.
        // Unlike tryMain, this path never taps the welcome's Try.
        ApplicationCache(RuntimeEnvironment.getApplication()).saveLastVersion(203650)
        return AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000) as MainActivity
    }

    /**
     * The reflected field is static, which is why forgetSkips can pass null as the receiver.
     * Setting it to null drops the process-wide instance.
     */
    private val skipLimit = LimitSkip::class.java.getDeclaredField("instance").apply { isAccessible = true }

    /** The skip counter is kept per process: a new one is read from this test's app data, and none is left behind. */
    private fun forgetSkips() = skipLimit.set(null, null)

    /**
     * Nothing is left playing: a player's 1-s tick runs on RxJava's shared threads and would go on into later tests.
     * The process ends after the stop, so the work the stop hands on ends with it.
     */
    @After
    fun leaveNothingPlaying() {
        forgetSkips()
        // STOP is handed straight to onStartCommand (flags 0, start id 1) instead of startService,
        // so it runs at once on the test's thread before the process ends.
        AppDriver.player.onStartCommand(PlayerService.getPlayerIntent(RuntimeEnvironment.getApplication(), "fm.superplayer.jukebot.old.jukebot.player.STOP"), 0, 1)
        AppDriver.end()
    }

    /** A first start through the welcome's Try: the device gets a FREE account, in its first day (the test's clock). */
    private fun tryMain(): Activity {
        forgetSkips()
        val main = AppDriver.tryApp()
        // The first day starts now. Tests that use tryMain are therefore in their first day unless
        // they move this date back.
        First24hourCacheImpl().setStartDate(Date())
        return main
    }

    private fun runUntil(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        // Each round passes pending work to the player and then runs the app for 100 ms. done() is
        // called once more after the loop, so the result reflects the last state even when the
        // deadline cut the loop short.
        while (!done() && System.currentTimeMillis() < end) { AppDriver.deliverToPlayer(); AppDriver.run(100) }
        return done()
    }

    @Test
    fun lovingWithoutLoginShowsTheBlockScreenAndStoresNoLove() {
        val main = start()
        val player = AppDriver.player
        player.onStartCommand(PlayerService.getPlayerIntent(main, "fm.superplayer.jukebot.old.jukebot.player.LOVE"), 0, 1)
        // The block screen is a fragment tagged BLOCK_FRAGMENT on the main screen. The text
        // searched for on the server is the opening of a loves object with at least one key, so an
        // empty loves map passes.
        assertTrue(runUntil(3000) { main.supportFragmentManager.findFragmentByTag("BLOCK_FRAGMENT") != null })
        assertFalse(AppDriver.server.accounts().contains("\"loves\":{\""))
    }

    /** Listens to the current track for [seconds] of its time (or until it ends): the player's clock runs while its media loads. */
    private fun listen(seconds: Long) {
        val player = AppDriver.player
        val track = player.currentTrack
        // musicProgress is in milliseconds: listen(12) from 0 aims at 12,000. The loop ends at
        // whichever comes first: the track changes, the target is reached, or 30 s of real time
        // pass.
        val target = player.musicProgress + seconds * 1000
        val end = System.currentTimeMillis() + 30000
        while (player.currentTrack === track && player.musicProgress < target && System.currentTimeMillis() < end) {
            // idleFor moves Robolectric's main-looper clock on by 500 ms and runs what falls due,
            // so the player's clock advances without waiting that long in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            AppDriver.deliverToPlayer()
            Thread.sleep(25) // the player's tick and the limiter's answer run on background threads
        }
    }

    /**
     * Counts the receivedAt keys in the accounts JSON. Tests compare this count before and after
     * playing, so they depend on the difference, not on the total.
     */
    private fun plays() = Regex("\"receivedAt\"").findAll(AppDriver.server.accounts()).count()

    /** The app's own playlist page and its play button; the bound player once a track plays. */
    private fun playSamba(main: Activity): PlaylistDetailActivity {
        // Play is tapped only once the page has its tracks. The wait then succeeds only when the
        // bound player is playing this playlist by name.
        PlaylistDetailActivity.start(main, ParcelPlaylist(Playlist(key = "pl-samba", name = "Samba na Rua")))
        val page = AppDriver.follow(main) as PlaylistDetailActivity
        runUntil(15000) { page.playable.tracks != null }
        page.findViewById<View>(R.id.fab)!!.performClick()
        assertTrue(runUntil(15000) { AppDriver.player.isPlaying && AppDriver.player.playlistName == "Samba na Rua" })
        return page
    }

    /**
     * Null while nothing is loaded.
     */
    private fun now() = AppDriver.player.currentTrack?.name

    @Test
    fun aPlaylistPlaysSkipsGoesBackPausesAndReportsItsPlays() {
        val page = playSamba(tryMain())
        val player = AppDriver.player
        val controls = page.findViewById<View>(R.id.player_view)!!
        // Taps a control and waits up to 10 s for the expected track to be playing. On failure,
        // the message is the track that was playing instead.
        fun tap(id: Int, expected: String) {
            controls.findViewById<View>(id)!!.performClick()
            assertTrue(now(), runUntil(10000) { now() == expected && player.isPlaying })
        }
        val before = plays()
        assertEquals("Batucada do Bairro", now())
        listen(12); tap(R.id.next_button, "Confete")
        listen(12); tap(R.id.next_button, "Sol de Fevereiro")
        // Two back presses with no wait between them must end on Confete, the track before Sol de
        // Fevereiro.
        controls.findViewById<View>(R.id.back_button)!!.performClick()
        tap(R.id.back_button, "Confete")
        listen(12); tap(R.id.next_button, "Sol de Fevereiro")
        listen(12); tap(R.id.next_button, "Sunrise Coffee")
        // Sunrise Coffee is a spot (isSpot). While it plays, next is disabled, and after 16 s of
        // listening it must give way to Onda Clara on its own.
        assertTrue(player.isSpot)
        assertTrue(runUntil(3000) { !controls.findViewById<View>(R.id.next_button)!!.isEnabled })
        listen(16)
        assertTrue(runUntil(10000) { now() == "Onda Clara" && player.isPlaying })
        assertTrue(runUntil(10000) { plays() - before >= 4 }) // five reports, the spot's to the ads host
        controls.findViewById<View>(R.id.play_pause_button)!!.performClick()
        assertTrue(runUntil(5000) { !player.isPlaying })
        controls.findViewById<View>(R.id.play_pause_button)!!.performClick()
        assertTrue(runUntil(5000) { player.isPlaying })
        // This time STOP goes through startService. Afterwards, 5 s of main-looper time must leave
        // musicProgress unchanged, which shows that the tick has stopped.
        page.startService(PlayerService.getPlayerIntent(page, "fm.superplayer.jukebot.old.jukebot.player.STOP"))
        runUntil(500) { false }
        val stoppedAt = player.musicProgress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(stoppedAt, player.musicProgress)
    }

    @Test
    fun anAlbumAnArtistStationAndASingleTrackPlay() {
        val main = tryMain()
        val player = AppDriver.player
        // Builds the deep-link intent with the screen's own helper, takes the last of the helper's
        // intents, and launches the given type with it, then runs for 3 s so the screen can load.
        // Any type other than AlbumDetailActivity gets the artist helper.
        fun open(type: Class<out Activity>, key: String): Activity {
            val intent = when (type) {
                AlbumDetailActivity::class.java -> AlbumDetailActivity.DeepLinkAlbumDetailIntent.startDeepLink(main, Bundle().apply { putString("key", key) })
                else -> ArtistDetailActivity.DeepLinkArtistDetailIntent.startDeepLink(main, Bundle().apply { putString("key", key) })
            }.intents.last()
            return AppDriver.launch(type, intent).also { AppDriver.run(3000) }
        }
        open(AlbumDetailActivity::class.java, "al-blue").findViewById<View>(R.id.activity_album_detail_fab_play)!!.performClick()
        assertTrue(now(), runUntil(15000) { now() == "Quiet Tide" && player.isPlaying })
        assertEquals("Blue Hours", player.playlistName)
        open(ArtistDetailActivity::class.java, "ar-maraca").findViewById<View>(R.id.artist_play_station_button)!!.performClick()
        assertTrue(now(), runUntil(15000) { player.playlistName == "Maracá Sul" && player.isPlaying && now() == "Batucada do Bairro" })
        val page = playSamba(main)
        val list = page.recyclerView
        // The list is measured and laid out by hand at 1080 × 4000 px so that its view holders
        // exist. Otherwise findViewHolderForAdapterPosition(4) would find nothing to tap.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertTrue(now(), runUntil(15000) { now() == "Confete" && player.isPlaying })
    }

    @Test
    fun aFreeAccountPastItsFirstDayHearsThirtySecondsOfEachTrackAndCannotGoBack() {
        val main = tryMain()
        // The date is moved back before the playlist starts, so the player begins with an account
        // whose first day has already passed.
        First24hourCacheImpl().setStartDate(Date(System.currentTimeMillis() - 48 * 3600 * 1000L))
        val page = playSamba(main)
        val player = AppDriver.player
        // At 25 s the first track must still be playing. Ten seconds more go past the 30 s mark,
        // after which a different track must be playing. The same cut also opens the upsell
        // screen.
        listen(25)
        assertEquals("Batucada do Bairro", now())
        listen(10)
        assertTrue(now(), runUntil(10000) { now() != "Batucada do Bairro" && player.isPlaying })
        assertTrue(AppDriver.follow(page, 5000) is FlavorConversionActivity)
        // A skip may follow while the next track loads; back never returns to an earlier track.
        val order = listOf("Batucada do Bairro", "Confete", "Sol de Fevereiro", "Sunrise Coffee", "Onda Clara")
        // cut is the position the player reached after the cut. Two back presses and 2 s later,
        // the position must not be lower.
        val cut = order.indexOf(now())
        val controls = page.findViewById<View>(R.id.player_view)!!
        controls.findViewById<View>(R.id.back_button)!!.performClick()
        controls.findViewById<View>(R.id.back_button)!!.performClick()
        // A predicate that is never true turns runUntil into a plain 2 s of running the app and
        // feeding the player.
        runUntil(2000) { false }
        assertTrue(now(), order.indexOf(now()) >= cut)
    }

    @Test
    fun theMainScreensNowPlayingShowsTheTrackItsProgressAndTheQueue() {
        val main = tryMain()
        playSamba(main)
        listen(12)
        AppDriver.run(2000)
        // The now-playing sheet is read on the main screen, beneath the playlist page.
        // current_time must look like minutes and seconds, such as 0:12.
        val sheet = main.findViewById<View>(R.id.now_playing_fragment)!!
        val top = sheet.findViewById<View>(R.id.top_info_view)!!
        assertEquals("Batucada do Bairro", top.findViewById<TextView>(R.id.music_name)!!.text.toString())
        assertEquals("Maracá Sul", top.findViewById<TextView>(R.id.artist_name)!!.text.toString())
        assertTrue(sheet.findViewById<TextView>(R.id.current_time)!!.text.matches(Regex("\\d+:\\d\\d")))
        // The tracks button opens the queue, which must list the two tracks after the first one.
        top.findViewById<View>(R.id.tracks_button)!!.performClick()
        AppDriver.run(1000)
        val queue = AppDriver.texts(main)
        assertTrue(queue.toString(), queue.containsAll(listOf("Confete", "Sol de Fevereiro")))
    }

    @Test
    fun aPlaylistHeardForAWhileAsksForARatingAndKeepsIt() {
        val page = playSamba(tryMain())
        val next = page.findViewById<View>(R.id.player_view)!!.findViewById<View>(R.id.next_button)!!
        // Finds the rating dialog by its fragment tag. The next line runs at most four rounds of
        // 11 s of listening plus a skip, each waiting up to 3 s for the dialog; once the dialog
        // shows, the remaining rounds do nothing.
        fun dialog() = page.supportFragmentManager.findFragmentByTag("TAG_DIALOG_RATING_PLAYLIST") as DialogFragment?
        repeat(4) { if (dialog() == null) { listen(11); next.performClick(); runUntil(3000) { dialog() != null } } }
        val view = dialog()!!.requireView()
        assertEquals("Samba na Rua", view.findViewById<TextView>(R.id.playlist_name)!!.text.toString())
        val stars = view.findViewById<RatingBar>(R.id.my_rating_bar)!!
        // The listener is called by hand with fromUser set to true, as a touch would report it. A
        // rating set in code reports false.
        stars.rating = 4f
        stars.onRatingBarChangeListener.onRatingChanged(stars, 4f, true)
        // The dialog is kept in a variable before the wait, so the check applies to the dialog
        // that was shown: it must leave the fragment manager.
        val shown = dialog()!!
        assertTrue(runUntil(5000) { !shown.isAdded })
        // The rating is stored as JSON in the default shared preferences under
        // RATING_PLAYLIST_CACHE.
        val stored = PreferenceManager.getDefaultSharedPreferences(page).getString("RATING_PLAYLIST_CACHE", null)
        assertTrue(stored, stored!!.contains("\"playlistId\":\"132\""))
    }

    @Test
    fun hdStreamingIsFreeOnTheFirstDayAndNeedsAPlanAfter() {
        val main = tryMain()
        val cm = main.getSystemService(ConnectivityManager::class.java)
        // A connected Wi-Fi network is set on the ConnectivityManager shadow before the playlist
        // page opens.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        PlaylistDetailActivity.start(main, ParcelPlaylist(Playlist(key = "pl-samba", name = "Samba na Rua")))
        val page = AppDriver.follow(main) as PlaylistDetailActivity
        runUntil(15000) { page.playable.tracks != null }
        val quality = page.findViewById<View>(R.id.audioQualityProgressIconView)!!
        // Reads the audio setting from the last anonymous account whose devices include this
        // test's device. last() throws if no such account exists.
        fun audio() = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
            .last { it.get("anonymous").asBoolean && it.getAsJsonObject("devices").has(AppDriver.device) }.get("audio").asString
        quality.performClick() // the first tap explains the choice
        quality.performClick()
        // On the first day, the second tap raises the server's setting to high.
        assertTrue(runUntil(5000) { audio() == "high" })
        // After the first day is moved into the past, the next tap drops the setting back to
        // normal. The tap after that opens the upsell instead and leaves normal in place.
        First24hourCacheImpl().setStartDate(Date(System.currentTimeMillis() - 48 * 3600 * 1000L))
        quality.performClick()
        assertTrue(runUntil(5000) { audio() == "normal" })
        quality.performClick()
        assertTrue(AppDriver.follow(page, 5000) is FlavorConversionActivity)
        assertEquals("normal", audio())
    }

    /**
     * Returns the keys of the named object (loves or hates) on the seeded account, found by
     * e-mail. first() throws if that account is missing.
     */
    private fun anas(list: String) = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
        .first { it.get("email")?.asString == "ana@example.com" }.getAsJsonObject(list).keySet()

    /**
     * Sends a player action by its full action name through startService.
     */
    private fun toPlayer(page: Activity, action: String) = page.startService(PlayerService.getPlayerIntent(page, "fm.superplayer.jukebot.old.jukebot.player.$action"))

    /** A guest's LOVE in the player opens the block screen (over the page, or the main screen under it); its login signs Ana (a seeded account) in. The screen it comes back to. */
    private fun logInFromThePlayer(main: Activity, page: PlaylistDetailActivity): Activity? {
        toPlayer(page, "LOVE")
        // The block dialog may sit on either screen, so both fragment managers are searched, the
        // page's first.
        fun block() = listOf(page, main as FragmentActivity).mapNotNull { it.supportFragmentManager.findFragmentByTag("BLOCK_FRAGMENT") as DialogFragment? }.firstOrNull()
        assertTrue(runUntil(5000) { block() != null })
        val host = block()!!.requireActivity()
        block()!!.requireView().findViewById<View>(R.id.tw_login).performClick()
        // Follows to the login screen opened from the block, logs in, then waits up to 10 s for
        // the next screen and runs 1.5 s more.
        val login = AppDriver.follow(host)!!
        AppDriver.logIn(login, "ana@example.com", "secret1")
        return AppDriver.follow(login, 10000).also { runUntil(1500) { false } }
    }

    @Test
    fun aSignedInListenersLoveAndHateAreKeptOnTheServerAndAHatedTrackIsSkipped() {
        val main = tryMain()
        val page = playSamba(main)
        val back = logInFromThePlayer(main, page)!!
        // The track key is what the server's loves and hates objects are keyed by.
        val song = AppDriver.player.currentTrack!!.trackKey
        toPlayer(page, "LOVE")
        assertTrue(runUntil(8000) { anas("loves").contains(song) })
        toPlayer(page, "UNDO_LOVE")
        assertTrue(runUntil(8000) { !anas("loves").contains(song) })
        // Looks for the undo snackbar by its text on the screen that login returned to.
        fun undo() = AppDriver.find(back.window.decorView, page.getString(R.string.undo_hate_music))
        toPlayer(page, "HATE")
        // A hate must do three things together: record the track on the server, move the player on
        // to Confete, and show the undo.
        assertTrue(now(), runUntil(10000) { anas("hates").contains(song) && now() == "Confete" && undo() != null })
        // Taken back from the snackbar (Ana is a seeded account other tests may sign in to): Blocked tracks lists it no more.
        undo()!!.performClick()
        assertTrue(runUntil(8000) { !anas("hates").contains(song) })
        // With the hate undone, the blocked-tracks screen must show its empty-list text.
        val blacklist = blacklist(back)
        assertTrue(AppDriver.texts(blacklist).toString(), AppDriver.texts(blacklist).contains(page.getString(R.string.no_tracks_blacklist)))
        // Back on it (two presses within 2 s go to the track before), the player no longer takes it for hated.
        toPlayer(page, "BACK"); toPlayer(page, "BACK")
        assertTrue(now(), runUntil(8000) { AppDriver.player.currentTrack?.trackKey == song })
        assertFalse(AppDriver.player.isTrackHated)
    }

    /** Blocked tracks (the overflow's), opened from [from], once its list is drawn. */
    private fun blacklist(from: Activity): BlacklistActivity {
        // The list is laid out by hand at 1080 × 4000 px so its rows exist for callers to tap.
        BlacklistActivity.start(from)
        val blacklist = AppDriver.follow(from) as BlacklistActivity
        AppDriver.run(3000)
        blacklist.findViewById<RecyclerView>(R.id.list_musics)!!.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        return blacklist
    }

    @Test
    fun theBlacklistListsTheHatedTracksAndTakesThemOff() {
        val main = tryMain()
        val page = playSamba(main)
        logInFromThePlayer(main, page)
        toPlayer(page, "HATE")
        // The test waits for tr-05 in hates before it opens the list, so the row is there when the
        // screen loads.
        assertTrue(runUntil(10000) { anas("hates").contains("tr-05") })
        val blacklist = blacklist(page)
        val list = blacklist.findViewById<RecyclerView>(R.id.list_musics)!!
        assertTrue(AppDriver.texts(blacklist).toString(), AppDriver.texts(blacklist).contains("Batucada do Bairro"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.overflow_container)!!.performClick()
        AppDriver.run(300)
        // Depth-first search for the first ListView in a view tree, because the popup's menu list
        // is nested inside its content view.
        fun menu(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { menu(g.getChildAt(it)) }.firstOrNull() }
        // The row's overflow opens a popup window. Its list's item titled Remove hate is clicked
        // by its adapter position.
        val items = menu(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        items.performItemClick(null, (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).title == "Remove hate" }, 0)
        assertTrue(runUntil(8000) { !anas("hates").contains("tr-05") })
    }

    @Test
    fun afterSixSkipsInAnHourAHatedTrackPlaysOn() {
        val main = tryMain()
        val page = playSamba(main)
        logInFromThePlayer(main, page)
        // Five skips are recorded on LimitSkip before any hate.
        repeat(5) { LimitSkip.getInstance(page).skip() } // five skips earlier this hour
        // Sends a hate, waits for the expected track to be playing, then undoes the hate. The same
        // track must still be playing afterwards, so the hates list is empty before the next call.
        fun hate(expected: String) {
            toPlayer(page, "HATE")
            assertTrue(now(), runUntil(10000) { anas("hates").isNotEmpty() && now() == expected && AppDriver.player.isPlaying })
            toPlayer(page, "UNDO_HATE") // Ana is a seeded account other tests may sign in to
            assertTrue(runUntil(8000) { anas("hates").isEmpty() })
            assertEquals(expected, now())
        }
        // The first hate is the sixth skip and moves on to Confete. The second hate, past the
        // limit, leaves Confete playing.
        hate("Confete")
        hate("Confete")
        // The last skip an hour ago: the limit is over.
        LimitSkip::class.java.getDeclaredField("dtLastSkip").apply { isAccessible = true }.setLong(LimitSkip.getInstance(page), System.currentTimeMillis() - 3601 * 1000L)
        // The reflected dtLastSkip is 3,601,000 ms before now, one second over an hour, so this
        // hate skips again, to Sol de Fevereiro.
        hate("Sol de Fevereiro")
    }

    /**
     * The preview for no account: the player's limiter reads the account when the player starts, here before Try made one,
     * so the first track's bar is cut to 30 s; past 30 s the limiter reads the account again (FREE, first day: the whole track).
     */
    @Test
    fun withNoAccountKnownToThePlayerTheBarPreviewsThirtySeconds() {
        // After 5 s of listening, total_time reads 0:30. Thirty seconds more must leave the same
        // track playing, with the total now showing its full 2:56.
        val page = playSamba(tryMain())
        val total = page.findViewById<View>(R.id.player_view)!!.findViewById<TextView>(R.id.total_time)!!
        listen(5); AppDriver.run(1500)
        assertEquals("0:30", total.text.toString())
        listen(30); AppDriver.run(1500)
        assertEquals("Batucada do Bairro", now())
        assertEquals("2:56", total.text.toString())
    }
}
