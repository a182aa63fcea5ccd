package fm.superplayer.jukebot.current.presentation.library

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.viewpager.widget.ViewPager
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.AppDriver.playlistPage
import fm.superplayer.jukebot.AppDriver.runUntil
import fm.superplayer.jukebot.AppDriver.tryApp
import fm.superplayer.jukebot.AppDriver.tap
import fm.superplayer.jukebot.current.infra.cache.KotPreferencesCache
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder
import fm.superplayer.jukebot.current.presentation.widgets.PlayableCardView
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import android.app.Notification
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import fm.superplayer.jukebot.old.jukebot.service.DownloadService
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowNetworkInfo
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryJobTest {

    @After
    fun processEnds() = AppDriver.end()

    private fun options(page: PlaylistDetailActivity) = page.recyclerView.findViewHolderForAdapterPosition(1) as OptionsViewHolder

    /** This device's anonymous account as the server holds it. */
    private fun account(): JsonObject = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
            .last { it["anonymous"].asBoolean && it["devices"].asJsonObject.has(AppDriver.device) }

    private fun has(list: String, key: String) = account()[list].toString().contains("\"$key\"")

    @Test
    fun aFavouritePlaylistIsKeptOnTheServerShowsInTheCollectionAndCanBeRemoved() {
        val main = tryApp()
        val page = playlistPage(main, "pl-focus", "Deep Focus")
        tap(options(page).favoriteToggleLayout.findViewById(R.id.button))
        assertTrue(runUntil(5000) { has("favorites", "pl-focus") })
        val again = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000)!!
        again.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        assertTrue(AppDriver.texts(again).toString(), runUntil(5000) { AppDriver.texts(again).contains("Deep Focus") })
        tap(options(page).favoriteToggleLayout.findViewById(R.id.button))
        assertTrue(runUntil(5000) { !has("favorites", "pl-focus") })
    }

    /** Picks [label] in the popup menu on screen. */
    private fun pickMenu(label: String) {
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { list(g.getChildAt(it)) }.firstOrNull() }
        val menu = list(content)!!
        val at = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == label }
        menu.performItemClick(menu.adapter.getView(at, null, menu), at, menu.adapter.getItemId(at))
    }

    /** The row at [position] on [page], once the list has laid it out. */
    private fun holder(page: Activity, position: Int): View {
        val list = (page as fm.superplayer.jukebot.current.presentation.playables.PlayableDetailActivity<*, *>).recyclerView
        runUntil(5000) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The first track row's menu button on [page]. */
    private fun trackMenu(page: Activity): View {
        val list = (page as fm.superplayer.jukebot.current.presentation.playables.PlayableDetailActivity<*, *>).recyclerView
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.clickable_image_view) }.first()
    }

    @Test
    fun anOwnPlaylistIsCreatedRenamedGetsATrackLosesItAndIsDeleted() {
        val name = "Trip " + System.nanoTime() % 100000
        val main = tryApp()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        AppDriver.run(500)
        tap(main.window.decorView, main.getString(R.string.new_playlist).let { "+ $it" })
        val page = AppDriver.follow(main) as UserPlaylistDetailActivity
        AppDriver.run(1000)
        holder(page, 0).findViewById<EditText>(R.id.nameEditText).setText(name)
        holder(page, 0).findViewById<View>(R.id.addButton).performClick()
        assertTrue(runUntil(5000) { has("lists", name) })

        holder(page, 0).findViewById<View>(R.id.edit_image_view).performClick()
        holder(page, 0).findViewById<EditText>(R.id.nameEditText).setText("$name!")
        holder(page, 0).findViewById<View>(R.id.addButton).performClick()
        assertTrue(runUntil(5000) { has("lists", "$name!") })

        val samba = playlistPage(main, "pl-samba", "Samba na Rua")
        AppDriver.run(1000)
        AppDriver.run(1000)
        trackMenu(samba).performClick()
        AppDriver.run(500)
        pickMenu(samba.getString(R.string.add_track_to_playlist))
        AppDriver.run(1500)
        val dialog = samba.supportFragmentManager.findFragmentByTag("add_to_playlist") as androidx.fragment.app.DialogFragment
        tap(dialog.dialog!!.window!!.decorView, "$name!")
        assertTrue(runUntil(5000) { account()["lists"].toString().contains("\"tracks\":[\"tr-05\"]") })

        val key = page.playable.key!!
        UserPlaylistDetailActivity.start(samba, UserPlaylist(key = key, name = "$name!"))
        val again = AppDriver.follow(samba) as UserPlaylistDetailActivity
        runUntil(5000) { again.playable.tracks?.isNotEmpty() == true }
        trackMenu(again).performClick()
        AppDriver.run(500)
        pickMenu(again.getString(R.string.remove_track_from_playlist))
        assertTrue(runUntil(5000) { account()["lists"].toString().contains("\"tracks\":[]") })

        holder(again, 0).findViewById<View>(R.id.menu_image_view).performClick()
        AppDriver.run(500)
        pickMenu(again.getString(R.string.remove))
        assertTrue(runUntil(5000) { !has("lists", "$name!") && again.isFinishing })
    }

    private var downloads: DownloadService? = null

    /** Starts the services the app asked for, as Android would: the download service is created once and gets each intent. */
    private fun deliverServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: return
            if (intent.component?.className != DownloadService::class.java.name) continue
            val service = downloads ?: Robolectric.buildService(DownloadService::class.java).create().get().also { downloads = it; AppDriver.run(300) }
            service.onStartCommand(intent, 0, 1)
        }
    }

    /** The device joins a network of [type] (Wi-Fi unless told), and Android tells the app. */
    private fun onWifi(type: Int = ConnectivityManager.TYPE_WIFI) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppDriver.run(200)
    }

    private fun runServicesUntil(millis: Long, done: () -> Boolean) = runUntil(millis) { deliverServices(); done() }

    @Test
    fun aFreeAccountIsSentToTheUpsellOnDownloadingEvenInItsFirstDay() {
        val main = tryApp()
        onWifi()
        val page = playlistPage(main, "pl-focus", "Deep Focus")
        options(page).downloadProgressIconView.performClick()
        assertTrue(AppDriver.follow(page, 5000) is FlavorConversionActivity)
        runServicesUntil(1000) { false }
        assertTrue(!has("downloads", "playlist:pl-focus"))
    }

    /** The server gives the newest account the plan [type] (as a purchase elsewhere would), and the app is started again to read it. */
    private fun restartWithPlan(type: String): Activity {
        AppDriver.server.setPlan(account()["id"].asString, type)
        val main = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000)!!
        AppDriver.run(1000)
        return main
    }

    /** A new device on Wi-Fi whose account the server gives [type]; [steps] run from the main screen, then the account is FREE again and offline mode off (a static object's setting) for the tests after this one. */
    private fun withPlan(type: String, steps: (Activity) -> Unit) {
        tryApp()
        onWifi()
        try { steps(restartWithPlan(type)) } finally {
            AppDriver.server.setPlan(account()["id"].asString, "freemium")
            KotPreferencesCache.offlineModeEnabled = false
        }
    }

    /** Taps the download badge on [key]'s page and lets the download service work until the badge reads [label]. */
    private fun download(main: Activity, key: String, name: String, label: Int): PlaylistDetailActivity {
        val page = playlistPage(main, key, name)
        options(page).downloadProgressIconView.performClick()
        val text = page.getString(label)
        assertTrue(AppDriver.texts(page).toString(), runServicesUntil(20000) { AppDriver.texts(page).contains(text) })
        return page
    }

    @Test
    fun aPremiumAccountDownloadsAPlaylistOnWifiSeesItInManageDownloadsAndRemovesIt() {
        withPlan("newpremium") { main -> premiumDownloadAndRemove(main) }
    }

    private fun audio() = RuntimeEnvironment.getApplication().filesDir.walk().filter { it.name.endsWith(".spl") && it.length() > 0 }.map { it.name }.toSet()

    /** Deep Focus and Workout Drive share tr-08: removing Deep Focus keeps the file that Workout Drive still plays. */
    private fun premiumDownloadAndRemove(main: Activity) {
        download(main, "pl-focus", "Deep Focus", R.string.download_completed)
        assertTrue(has("downloads", "playlist:pl-focus"))
        assertEquals(setOf("tr-08.spl", "tr-09.spl", "tr-10.spl", "tr-03.spl"), audio())
        download(main, "pl-workout", "Workout Drive", R.string.download_completed)

        val manage = AppDriver.launch(ManageDownloadsActivity::class.java)
        AppDriver.run(1000)
        var row = AppDriver.find(manage.window.decorView, "Deep Focus")!!
        while (row.findViewById<View>(R.id.delete_button) == null) row = row.parent as View
        row.findViewById<View>(R.id.delete_button)!!.performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton)!!.performClick()
        val kept = setOf("tr-14.spl", "tr-15.spl", "tr-16.spl", "tr-08.spl")
        val removed = runServicesUntil(5000) { !has("downloads", "playlist:pl-focus") && audio() == kept }
        assertTrue(audio().toString(), removed)
        assertTrue(AppDriver.texts(manage).toString(), !AppDriver.texts(manage).contains("Deep Focus"))
    }

    /** Morning Coffee and Samba na Rua share a track; the fourth download is sent to the upsell. */
    @Test
    fun aPremiumAccountKeepsAtMostThreeDownloadedPlaylists() {
        withPlan("newpremium") { main ->
            download(main, "pl-morning", "Morning Coffee", R.string.download_completed)
            download(main, "pl-samba", "Samba na Rua", R.string.download_completed)
            download(main, "pl-workout", "Workout Drive", R.string.download_completed)
            val fourth = playlistPage(main, "pl-mpb", "MPB Essentials")
            options(fourth).downloadProgressIconView.performClick()
            assertTrue(AppDriver.follow(fourth, 5000) is FlavorConversionActivity)
            runServicesUntil(1000) { false }
            assertTrue(has("downloads", "playlist:pl-workout") && !has("downloads", "playlist:pl-mpb"))
        }
    }

    /** Flips the offline switch in [main]'s overflow menu, as a finger would. */
    private fun switchOffline(main: Activity) {
        shadowOf(main).clickMenuItem(R.id.action_more)
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { list(g.getChildAt(it)) }.firstOrNull() }
        val menu = list(content)!!
        (0 until menu.adapter.count).map { menu.adapter.getView(it, null, menu) }
                .first { it.findViewById<View>(R.id.overflow_menu_item_switch).visibility == View.VISIBLE }.performClick()
        AppDriver.run(1000)
    }

    /** Offline through the overflow's switch: sections give way to the offline notice and the downloaded playlist, search is refused; the switch turns it off again and it stays off (showing the menu changes nothing). */
    @Test
    fun offlineThroughTheOverflowRefusesSearchAndKeepsTheDownloadedPlaylist() {
        withPlan("newpremium") { main ->
            download(main, "pl-focus", "Deep Focus", R.string.download_completed)
            switchOffline(main)
            assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).containsAll(listOf("You are offline. Only downloaded playlists can be played.", "Deep Focus")))
            shadowOf(main).clickMenuItem(R.id.action_search)
            assertEquals(main.getString(R.string.not_available_offline_mode), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            switchOffline(main)
            assertTrue(AppDriver.texts(main).toString(), !KotPreferencesCache.offlineModeEnabled && !AppDriver.texts(main).contains("You are offline. Only downloaded playlists can be played."))
        }
    }

    /** Paused right as it starts, the download stops (badge back to "download", notice "cancelled"); a tap goes on with it. */
    @Test
    fun aPremiumAccountPausesADownloadAndGoesOnWithItLater() {
        withPlan("newpremium") { main ->
            val page = playlistPage(main, "pl-focus", "Deep Focus")
            options(page).downloadProgressIconView.performClick()
            assertTrue(runUntil(3000) { AppDriver.texts(page).contains(page.getString(R.string.download_pause)) })
            options(page).downloadProgressIconView.performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton)!!.performClick()
            runServicesUntil(3000) { false }
            val notices = shadowOf(page.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            assertTrue(notices.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == page.getString(R.string.download_cancelled) })
            assertTrue(AppDriver.texts(page).contains(page.getString(R.string.download_playlist)) && audio().size < 4)
            options(page).downloadProgressIconView.performClick()
            assertTrue(runServicesUntil(20000) { AppDriver.texts(page).contains(page.getString(R.string.download_completed)) })
            assertTrue(has("downloads", "playlist:pl-focus") && audio().size == 4)
        }
    }

    /** With "Wi-Fi only" on (its default, as the settings the notice opens show), mobile data gets the high-quality warning and then the Wi-Fi-only notice, and nothing downloads; on Wi-Fi it does. */
    @Test
    fun downloadsWaitForWifiWhenTheWifiOnlySettingIsOn() {
        withPlan("newpremium") { main ->
            val page = playlistPage(main, "pl-focus", "Deep Focus")
            onWifi(ConnectivityManager.TYPE_MOBILE)
            options(page).downloadProgressIconView.performClick()
            AppDriver.run(500)
            val warning = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertEquals(page.getString(R.string.download_high_quality_title), warning.findViewById<TextView>(R.id.title).text.toString())
            warning.findViewById<View>(R.id.negativeButton)!!.performClick()
            AppDriver.run(500)
            val refusal = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertEquals(page.getString(R.string.download_wifi_only_title), refusal.findViewById<TextView>(R.id.title).text.toString())
            refusal.findViewById<View>(R.id.positiveButton)!!.performClick()
            val settings = AppDriver.follow(page)!!
            settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.preferences_recycler_view).scrollToPosition(6)
            AppDriver.run(500)
            assertTrue(settings.findViewById<android.widget.Switch>(R.id.switchWifiDownloadId).isChecked)
            settings.finish()
            runServicesUntil(2000) { false }
            assertTrue(!has("downloads", "playlist:pl-focus") && AppDriver.texts(page).contains(page.getString(R.string.download_playlist)))
            onWifi()
            options(page).downloadProgressIconView.performClick()
            assertTrue(runServicesUntil(20000) { AppDriver.texts(page).contains(page.getString(R.string.download_completed)) })
            assertTrue(has("downloads", "playlist:pl-focus"))
        }
    }

    /** SUPERPREMIUM has no download limit: a fourth playlist downloads (PREMIUM stops at three); back on PREMIUM, the main screen's start asks to manage them. */
    @Test
    fun aSuperpremiumAccountDownloadsAFourthPlaylistThenOnPremiumIsAskedToManageThem() {
        withPlan("superpremium") { main ->
            download(main, "pl-morning", "Morning Coffee", R.string.download_completed)
            download(main, "pl-samba", "Samba na Rua", R.string.download_completed)
            download(main, "pl-workout", "Workout Drive", R.string.download_completed)
            download(main, "pl-mpb", "MPB Essentials", R.string.download_completed)
            assertTrue(has("downloads", "playlist:pl-mpb"))
            restartWithPlan("newpremium") // this start stores the new plan; the check at the main screen's start reads the stored one
            val premium = restartWithPlan("newpremium")
            val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertEquals(premium.getString(R.string.should_manage_playlist_title), ask.findViewById<TextView>(R.id.title).text.toString())
            ask.findViewById<View>(R.id.positiveButton)!!.performClick()
            assertTrue(AppDriver.follow(premium, 5000) is ManageDownloadsActivity)
        }
    }

    /** Back on the FREE plan, the app's next start removes the downloads: from the server, the files and the downloaded playlists. */
    @Test
    fun aFreeAccountLosesItsDownloads() {
        withPlan("newpremium") { main ->
            download(main, "pl-focus", "Deep Focus", R.string.download_completed)
            assertTrue(has("downloads", "playlist:pl-focus") && audio().isNotEmpty())
            restartWithPlan("freemium")
            assertTrue(runServicesUntil(10000) { !has("downloads", "playlist:pl-focus") && audio().isEmpty() })
            val manage = AppDriver.launch(ManageDownloadsActivity::class.java)
            AppDriver.run(1000)
            assertTrue(!AppDriver.texts(manage).contains("Deep Focus"))
        }
    }

    /** The device loses its network (Android tells the app), as in a plane; [during] runs, then the network it had comes back. */
    private fun withoutNetwork(during: () -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val had = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        try { during() } finally {
            cm.setActiveNetworkInfo(had)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /** Started with no connection, the main screen turns offline mode on by itself (the plan has it): the offline notice and the downloaded playlist. */
    @Test
    fun startedWithoutAConnectionThePremiumAppGoesOfflineWithItsDownloadedPlaylist() {
        withPlan("newpremium") { main ->
            download(main, "pl-focus", "Deep Focus", R.string.download_completed)
            withoutNetwork {
                val main = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000)!!
                assertTrue(runUntil(5000) { KotPreferencesCache.offlineModeEnabled })
                AppDriver.run(1000)
                assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).containsAll(listOf("You are offline. Only downloaded playlists can be played.", "Deep Focus")))
            }
        }
    }

    private fun runPlayerUntil(millis: Long, done: () -> Boolean) = runUntil(millis) { AppDriver.deliverToPlayer(); done() }

    private fun stopPlayer() = AppDriver.player.onStartCommand(fm.superplayer.jukebot.old.jukebot.player.PlayerService.getPlayerIntent(RuntimeEnvironment.getApplication(), "fm.superplayer.jukebot.old.jukebot.player.STOP"), 0, 1)

    /** Opens [name]'s card in the collection tab, as offline a person can. */
    private fun fromCollection(main: Activity, name: String): PlaylistDetailActivity {
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        AppDriver.run(500)
        var card = AppDriver.find(main.window.decorView, name)!!
        while (card !is PlayableCardView) card = card.parent as View
        card.imageGroup.performClick() // the card opens on its art
        val page = AppDriver.follow(main) as PlaylistDetailActivity
        runUntil(10000) { page.playable.tracks != null }
        return page
    }

    /** Samba na Rua and MPB Essentials share Onda Clara: offline, its row on Samba na Rua, downloaded first, plays it. */
    @Test
    fun offlineATrackOfTwoDownloadedPlaylistsPlaysFromTheFirst() {
        withPlan("newpremium") { main ->
            try {
                download(main, "pl-samba", "Samba na Rua", R.string.download_completed)
                download(main, "pl-mpb", "MPB Essentials", R.string.download_completed)
                switchOffline(main)
                val samba = fromCollection(main, "Samba na Rua")
                samba.recyclerView.scrollToPosition(samba.recyclerView.adapter!!.itemCount - 1) // the last row
                AppDriver.run(500)
                tap(samba.window.decorView, "Onda Clara")
                assertTrue(runPlayerUntil(15000) { AppDriver.player.isPlaying && AppDriver.player.currentTrack?.trackKey == "tr-11" })
            } finally { stopPlayer() }
        }
    }

    /** Offline, a playlist not downloaded does not load and its play sends nothing; the downloaded one, opened from the collection, plays from its files on the device. */
    @Test
    fun offlineOnlyTheDownloadedPlaylistPlaysFromItsFilesOnTheDevice() {
        withPlan("newpremium") { main ->
            val player = AppDriver.player
            try {
                download(main, "pl-focus", "Deep Focus", R.string.download_completed)
                switchOffline(main)
                val samba = playlistPage(main, "pl-samba", "Samba na Rua")
                assertTrue(AppDriver.texts(samba).toString(), AppDriver.texts(samba).contains("Could not load the content."))
                samba.findViewById<View>(R.id.fab)!!.performClick()
                assertTrue(!runPlayerUntil(2000) { player.isPlaying || player.isLoadingTracks })

                val focus = fromCollection(main, "Deep Focus")
                focus.findViewById<View>(R.id.fab)!!.performClick()
                assertTrue(runPlayerUntil(15000) { player.isPlaying && player.playlistName == "Deep Focus" })
                val key = player.currentTrack!!.trackKey
                assertTrue(key, key in setOf("tr-08", "tr-09", "tr-10", "tr-03") && java.io.File(focus.filesDir, "$key.spl").exists())
            } finally { stopPlayer() }
        }
    }
}
