package fm.superplayer.jukebot.current.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.AppDriver.playlistPage
import fm.superplayer.jukebot.AppDriver.runUntil
import fm.superplayer.jukebot.AppDriver.tryApp
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.infra.cache.KotPreferencesCache
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playables.HorizontalPlayableViewHolder
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.current.presentation.tracks.TrackInfoDialog
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuViewHolder
import fm.superplayer.jukebot.current.presentation.widgets.ProgressIconView
import fm.superplayer.jukebot.infra.cache.First24hourCacheImpl
import fm.superplayer.jukebot.old.jukebot.fragment.SharePlaylistOptionsFragment
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ContentJobTest {

    @After
    fun processEnds() = AppDriver.end()

    /** Opens the overflow of the playlist page's first track and taps the entry titled [title]. */
    private fun trackMenu(page: PlaylistDetailActivity, title: String) {
        (page.recyclerView.findViewHolderForAdapterPosition(3) as TrackMenuViewHolder).clickableImageView.performClick()
        // Adapter position 3 above is the first track row: the options row sits at 1. The overflow
        // opens as a popup window, seen only after the looper runs.
        AppDriver.run(200)
        // Depth-first search for the popup's ListView inside its content view.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { list(g.getChildAt(it)) }.firstOrNull() }
        val menu = list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // Entries are matched by their MenuItem title, so the strings follow the app's menu text;
        // first throws if no entry has that title.
        val at = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == title }
        // performItemClick calls the list's item listener for the entry, as a tap would.
        menu.performItemClick(null, at, 0)
        AppDriver.run(200)
    }

    /** The device's account on the server: the anonymous one the welcome's Try gives it. */
    private fun account() = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
            .last { it.get("anonymous").asBoolean && it.getAsJsonObject("devices").keySet().isNotEmpty() }

    /** Ana's loves on the server. */
    private fun anasLoves() = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
            .first { it.get("email")?.asString == "ana@example.com" }.getAsJsonObject("loves").keySet()

    @Test
    fun aPlaylistPageShowsItsHeaderAndTracks() {
        val main = tryApp()
        PlaylistDetailActivity.start(main, ParcelPlaylist(Playlist(key = "pl-morning", name = "Morning Coffee", description = "Soft songs for the first cup")))
        val page = AppDriver.follow(main) as PlaylistDetailActivity
        // The tracks load in the background and stay null until the server answers.
        runUntil(15000) { page.playable.tracks != null }
        assertEquals(listOf("Slow Lantern", "Quiet Tide", "Onda Clara", "Café da Manhã", "Maré Mansa"), page.playable.tracks!!.map { it.name })
        val texts = AppDriver.texts(page)
        // The message lists every text on screen, so a failure shows what was there.
        assertTrue(texts.toString(), texts.containsAll(listOf("Morning Coffee", "Soft songs for the first cup", "Slow Lantern")))
    }

    @Test
    fun aTracksMenuShowsItsInfoAndAddsItToANewOwnPlaylist() {
        val page = playlistPage(tryApp(), "pl-morning", "Morning Coffee")
        trackMenu(page, "Track info")
        val info = page.supportFragmentManager.findFragmentByTag("track_info_tag_fragment") as TrackInfoDialog
        // The dialog fills its fields after a fetch, so the title is polled rather than read at
        // once.
        assertTrue(runUntil(5000) { info.titleTextView.text == "Slow Lantern" })
        // endsWith allows a label in front of the album's name.
        assertTrue(info.albumTextView.text.toString(), info.albumTextView.text.endsWith("Night Lines"))
        assertTrue(info.composersTextView.text.endsWith("I. Prado"))
        info.dismiss()
        trackMenu(page, "Add track to playlist")
        val sheet = page.supportFragmentManager.findFragmentByTag("add_to_playlist")!!.view!!
        // The first press opens the new-playlist form; the second, with a name typed, creates it.
        sheet.findViewById<View>(R.id.action_button).performClick()
        sheet.findViewById<EditText>(R.id.playlist_name_edit_text).setText("Cafe songs")
        sheet.findViewById<View>(R.id.action_button).performClick()
        assertTrue(runUntil(5000) { account().get("lists").toString().contains("\"name\":\"Cafe songs\",\"tracks\":[\"tr-01\"]") })
    }

    @Test
    fun theOptionsRowSavesTheStreamingQualityAndSendsAFreeDownloadToTheUpsell() {
        val main = tryApp()
        // Marks a connected Wi-Fi network as the active one before the page opens.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val hint = KotPreferencesCache.requiredStreamingHint
        val quality = KotPreferencesCache.streamingQuality
        // The settings are a static object's: a known start here, and put back for the classes after this one.
        KotPreferencesCache.requiredStreamingHint = false
        // Worked through below: from LQ, the first tap shows excellent and stores "high" on the
        // server. The second shows high and stores "normal", so the row's words and the server's
        // values differ.
        KotPreferencesCache.streamingQuality = AudioQuality.LQ
        try {
            val page = playlistPage(main, "pl-jazz", "Jazz After Dark")
            // Adapter position 1 is the page's options row.
            val options = page.recyclerView.findViewHolderForAdapterPosition(1) as OptionsViewHolder
            val qualityView = options.itemView.findViewById<ProgressIconView>(R.id.audioQualityProgressIconView)
            qualityView.performClick()
            // The row turns to "excellent" once the app has the server's answer and has kept it.
            assertTrue(runUntil(5000) { qualityView.text == page.getString(R.string.audio_quality_excellent) })
            // The server's value is read only after the row has changed, which happens once the
            // answer is kept.
            assertEquals("high", account().get("audio").asString)
            // A second tap puts the quality back.
            qualityView.performClick()
            assertTrue(runUntil(5000) { qualityView.text == page.getString(R.string.audio_quality_high) })
            assertEquals("normal", account().get("audio").asString)
            // On a free account, download leads to FlavorConversionActivity, the upsell.
            options.downloadProgressIconView.performClick()
            assertTrue(AppDriver.follow(page, 5000) is FlavorConversionActivity)
        } finally {
            // Runs whether the steps pass or fail, so later classes get the settings they started
            // with.
            KotPreferencesCache.requiredStreamingHint = hint
            KotPreferencesCache.streamingQuality = quality
        }
    }

    @Test
    fun sharingAPlaylistWithTwitterOnTheDeviceOffersItAndSendsTheText() {
        val main = tryApp()
        val twitter = ApplicationInfo().apply { packageName = "com.twitter.android" }
        // A com.twitter.android package is installed and made to resolve plain-text ACTION_SEND,
        // so the share offer finds it on the device.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = twitter.packageName; applicationInfo = twitter })
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = twitter.packageName; name = "Composer"; applicationInfo = twitter } })
        val page = playlistPage(main, "pl-jazz", "Jazz After Dark")
        page.findViewById<View>(R.id.shareLayout)!!.performClick()
        AppDriver.run(500)
        // The offer is a framework fragment, so it is looked up in fragmentManager, not
        // supportFragmentManager.
        val offer = page.fragmentManager.findFragmentByTag(SharePlaylistOptionsFragment.TAG) as SharePlaylistOptionsFragment
        offer.view!!.findViewById<View>(R.id.button_share_twitter).performClick()
        // The share goes out as an activity start, read from the page's shadow without launching
        // it.
        val sent = shadowOf(page).nextStartedActivity
        assertEquals("com.twitter.android", sent.`package`)
        // The shared text must name the playlist; the message shows the text if it doesn't.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Jazz After Dark"))
    }

    @Test
    fun anAlbumPagesMoreAlbumsOpenTheArtistsAlbums() {
        val main = tryApp()
        // The deep link builds a stack of intents, and the last one opens the album page, launched
        // here directly.
        val intent = AlbumDetailActivity.DeepLinkAlbumDetailIntent.startDeepLink(main, Bundle().apply { putString("key", "al-night") }).intents.last()
        val page = AppDriver.launch(AlbumDetailActivity::class.java, intent)
        val list = page.recyclerView
        // A lambda, because the holder at the last position changes as rows bind.
        val last = { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) }
        // Waits until the list's last row is a horizontal row of albums.
        assertTrue(runUntil(5000) { last() is HorizontalPlayableViewHolder<*> })
        // The row shows its see-all from ten albums on: Lumen Trio has ten.
        (last() as HorizontalPlayableViewHolder<*>).seeAllButton.performClick()
        val related = AppDriver.follow(page) as RelatedPlayableActivity
        assertTrue(AppDriver.texts(related).toString(), runUntil(5000) { AppDriver.texts(related).containsAll(listOf("Night Lines", "Blue Hours")) })
    }

    @Test
    fun lovingATrackAsksAGuestToLogInAndIsKeptForTheAccount() {
        val page = playlistPage(tryApp(), "pl-morning", "Morning Coffee")
        trackMenu(page, "Love track")
        // Loving as a guest shows the BLOCK_FRAGMENT dialog instead, whose log-in button opens the
        // log-in screen.
        val block = page.supportFragmentManager.findFragmentByTag("BLOCK_FRAGMENT") as DialogFragment
        block.view!!.findViewById<View>(R.id.tw_login).performClick()
        val login = AppDriver.follow(page)!!
        AppDriver.logIn(login, "ana@example.com", "secret1")
        // After log-in the app starts its next activity; the playlist page is opened again from
        // there, now as the seeded account.
        val again = playlistPage(AppDriver.follow(login, 10000)!!, "pl-morning", "Morning Coffee")
        trackMenu(again, "Love track")
        // Checked on the server, in the seeded account's set of loved track keys.
        assertTrue(runUntil(5000) { anasLoves().contains("tr-01") })
        // The app opened again shows it in Your collection's loved songs, whose page lists it.
        val main = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000)!!
        // Page 2 of the main pager is Your collection.
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        assertTrue(runUntil(5000) { AppDriver.find(main.window.decorView, "Loved songs") != null })
        AppDriver.tap(main.window.decorView, "Loved songs")
        val loved = AppDriver.follow(main) as PlaylistDetailActivity
        assertTrue(runUntil(15000) { loved.playable.tracks != null })
        assertEquals(listOf("Slow Lantern"), loved.playable.tracks!!.map { it.name })
        // Ana is a seeded account other tests may sign in to: the love is taken back.
        trackMenu(again, "Love track")
        // Love track a second time on the same page takes the love back, and the server's set must
        // lose tr-01.
        assertTrue(runUntil(5000) { !anasLoves().contains("tr-01") })
    }

    @Test
    fun anAlbumPageShowsItsTracks() {
        val main = tryApp()
        val intent = AlbumDetailActivity.DeepLinkAlbumDetailIntent.startDeepLink(main, Bundle().apply { putString("key", "al-night") }).intents.last()
        val page = AppDriver.launch(AlbumDetailActivity::class.java, intent)
        // A fixed three-second run lets the page load, with nothing polled.
        AppDriver.run(3000)
        val texts = AppDriver.texts(page)
        // The album's name and its tracks both show.
        assertTrue(texts.toString(), texts.containsAll(listOf("Night Lines", "Slow Lantern", "Rain on Rua Augusta")))
    }

    @Test
    fun anArtistPageShowsTheArtistAndAlbums() {
        val main = tryApp()
        val intent = ArtistDetailActivity.DeepLinkArtistDetailIntent.startDeepLink(main, Bundle().apply { putString("key", "ar-lumen") }).intents.last()
        val page = AppDriver.launch(ArtistDetailActivity::class.java, intent)
        AppDriver.run(3000)
        val texts = AppDriver.texts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lumen Trio", "Blue Hours")))
        // Below: albums, related artists and playlists, each with its see-all (ten of each).
        val list = page.recyclerView
        // Rows 2 to 4 are scrolled to one by one, since only rows that are laid out have a holder.
        val rows = (2..4).map { at ->
            list.scrollToPosition(at)
            runUntil(3000) { list.findViewHolderForAdapterPosition(at) != null }
            list.findViewHolderForAdapterPosition(at) as HorizontalPlayableViewHolder<*>
        }
        // The rows come in this order: albums, related artists, the artist's playlists.
        assertEquals(listOf(R.string.albums, R.string.related_artists, R.string.artist_playlists).map { page.getString(it) }, rows.map { it.titleTextView.text.toString() })
        assertTrue(rows.all { it.seeAllButton.visibility == View.VISIBLE })
        // rows[1] is related artists, so its see-all lists other artists.
        rows[1].seeAllButton.performClick()
        val related = AppDriver.follow(page) as RelatedPlayableActivity
        // Polled, since the related page fills its list after a fetch.
        assertTrue(AppDriver.texts(related).toString(), runUntil(5000) { AppDriver.texts(related).containsAll(listOf("Brasa Quintet", "Cedar Keys")) })
    }

    @Test
    fun sharingAPlaylistSendsItsNameAsText() {
        val page = playlistPage(tryApp(), "pl-samba", "Samba na Rua")
        page.findViewById<View>(R.id.shareLayout)!!.performClick()
        AppDriver.run(1000)
        val sent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Samba na Rua"))
    }

    @Test
    fun aFreeAccountPastItsFirstDayIsSentToTheUpsellOnPlayingAnAlbum() {
        val main = tryApp()
        // Backdating the first-day start by 48 × 3600 × 1000 = 172,800,000 ms puts the account
        // past its first 24 hours.
        First24hourCacheImpl().setStartDate(Date(System.currentTimeMillis() - 48 * 3600 * 1000L))
        val intent = AlbumDetailActivity.DeepLinkAlbumDetailIntent.startDeepLink(main, Bundle().apply { putString("key", "al-blue") }).intents.last()
        val page = AppDriver.launch(AlbumDetailActivity::class.java, intent)
        AppDriver.run(3000)
        // Playing the album on a free account past its first day leads to the upsell.
        page.findViewById<View>(R.id.activity_album_detail_fab_play)!!.performClick()
        assertTrue(AppDriver.follow(page, 5000) is FlavorConversionActivity)
    }

    @Test
    fun aPremiumAccountMixesAPlaylistIntoWhatPlaysAndAFreeOneIsSentToTheUpsell() {
        tryApp()
        First24hourCacheImpl().setStartDate(Date(System.currentTimeMillis() - 48 * 3600 * 1000L))
        // The id of this device's anonymous account, used to set its plan on the server.
        val id = account()["id"].asString
        // The plan is the server's (as a purchase elsewhere would set it); the app reads it on its next start.
        AppDriver.server.setPlan(id, "newpremium")
        try {
            val main = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000)!!
            // Robolectric runs no started service by itself, so at each step the intents the app
            // started services with are handed to the bound player until done holds or 15 seconds
            // pass.
            fun played(done: () -> Boolean) = runUntil(15000) { AppDriver.deliverToPlayer(); done() }
            val first = playlistPage(main, "pl-samba", "Samba na Rua")
            assertEquals(View.GONE, first.findViewById<View>(R.id.mix_fab)!!.visibility)    // nothing plays yet: nothing to mix into
            first.findViewById<View>(R.id.fab)!!.performClick()
            // The play button reaches the player only through started-service intents, which
            // played delivers.
            assertTrue(played { AppDriver.player.isPlaying && AppDriver.player.playlistName == "Samba na Rua" })
            val page = playlistPage(main, "pl-morning", "Morning Coffee")
            val mix = page.findViewById<View>(R.id.mix_fab)!!
            // Now that something plays, the mix button shows.
            assertTrue(runUntil(3000) { mix.visibility == View.VISIBLE })
            mix.performClick()
            // Loaded once the player is loading Morning Coffee and no longer loading tracks.
            assertTrue(played { AppDriver.player.loadingPlaylistName == "Morning Coffee" && !AppDriver.player.isLoadingTracks })
            // The queue is now both playlists' tracks: the next one is the mixed-in playlist's.
            page.findViewById<View>(R.id.player_view)!!.findViewById<View>(R.id.next_button)!!.performClick()
            // The message is the current track's name, so a failure shows where the queue went.
            assertTrue(AppDriver.player.currentTrack?.name, played { AppDriver.player.playlistName == "Morning Coffee" && AppDriver.player.isPlaying })
            // Back to free, and a restart so the app reads the plan again: now mixing leads to the
            // upsell.
            AppDriver.server.setPlan(id, "freemium")
            val free = playlistPage(AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000)!!, "pl-jazz", "Jazz After Dark")
            val freeMix = free.findViewById<View>(R.id.mix_fab)!!
            assertTrue(runUntil(3000) { freeMix.visibility == View.VISIBLE })
            freeMix.performClick()
            assertTrue(AppDriver.follow(free, 5000) is FlavorConversionActivity)
        } finally {
            // The plan is set back to freemium whether or not the steps pass.
            AppDriver.server.setPlan(id, "freemium")
        }
    }
}
