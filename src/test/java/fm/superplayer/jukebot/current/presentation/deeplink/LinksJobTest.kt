/*
 * Runs each external link and each notification path through the real app under Robolectric,
 * starting from a main screen that setup reaches through the splash. open() fires a browsable VIEW
 * intent, checks that the manifest resolves it to DeepLinkActivity, and collects the intents that
 * activity started, oldest first. tap() hands an intent to a fresh MainActivity through
 * onNewIntent and returns what it started, if anything. The legacy-push tests check the "Push
 * Open" events recorded on the FirebaseAnalytics instance instead of started screens. The last
 * test checks that a granted location reaches the fake server on a later request.
 */
package fm.superplayer.jukebot.current.presentation.deeplink

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import com.google.firebase.analytics.FirebaseAnalytics
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseInstanceIDProvider
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * A link from outside (any of the four schemes) opens its screen, with the main screen beneath where
 * the route builds a stack; a push tapped at the main screen is browsed or, in its legacy forms, read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinksJobTest.PlaceGeocoder::class])
class LinksJobTest {

    /**
     * Runs after every test, so whatever AppDriver.end tears down is gone before the next setup
     * launches the splash again.
     */
    @After
    fun processEnds() = AppDriver.end()

    /** The device's geocoding service: every point is in Brazil. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        // The class's @Config shadows list sends every Geocoder.getFromLocation call here; one
        // Address comes back whatever maxResults is, carrying the caller's own coordinates.
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
                listOf(Address(Locale("pt", "BR")).apply { countryCode = "BR"; this.latitude = latitude; this.longitude = longitude })
    }

    /**
     * Every test starts only after this, so a main screen has already been reached once.
     */
    @Before
    fun setUpStart() {
        ApplicationCache(RuntimeEnvironment.getApplication()).saveLastVersion(203650)
        // Setup fails unless following the splash lands on MainActivity within 20000 ms.
        assertTrue(AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000) is MainActivity)
    }

    /** Opens [link] at DeepLinkActivity; returns the intents it started, bottom of the stack first. */
    private fun open(link: String): List<Intent> {
        // Each call to nextStartedActivity removes one recorded start, so the loop with an empty
        // body drains the queue until it returns null, clearing starts left from setup.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Checks that the manifest's intent filter claims this scheme and host; if nothing
        // resolves, the !! throws.
        assertEquals(DeepLinkActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val deepLink = AppDriver.launch(DeepLinkActivity::class.java, view)
        // DeepLinkActivity must finish itself once it has dispatched the link.
        assertTrue(deepLink.isFinishing)
        return generateSequence { shadowOf(deepLink).nextStartedActivity }.toList().reversed()
    }

    /** Hands [push] to the main screen as a notification tap does; returns what it started. */
    private fun tap(push: Intent): Intent? {
        // The test builds a new activity through its whole lifecycle and drains its own launches,
        // so only the push's effect is returned.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        while (shadowOf(main.get()).nextStartedActivity != null) Unit
        main.newIntent(push)
        // Gives asynchronous push handling 1500 ms to run; only the first start after that is
        // returned, or null if there was none.
        AppDriver.run(1500)
        return shadowOf(main.get()).nextStartedActivity
    }

    /**
     * Each started intent must name its component explicitly, otherwise the !! throws.
     */
    private fun screens(started: List<Intent>) = started.map { it.component!!.className }

    @Test
    fun aPlaylistLinkOpensThePlaylist() {
        val started = open("spl://playlist/pl-morning")
        assertEquals(listOf(PlaylistDetailActivity::class.java.name), screens(started))
        // The path segment after the host becomes the "key" extra.
        assertEquals("pl-morning", started[0].getStringExtra("key"))
        // getBooleanExtra defaults to false, so this passes both when "play" is missing and when
        // it is false.
        assertTrue(!started[0].getBooleanExtra("play", false))
    }

    @Test
    fun aPlaylistPlayLinkOpensThePlaylistToPlayFromATrack() {
        // A second scheme goes to the same route; "/play/2" sets "play" and passes the track as
        // the string "2", not an int.
        val started = open("sbthits://playlist/pl-morning/play/2")
        assertEquals(listOf(PlaylistDetailActivity::class.java.name), screens(started))
        assertTrue(started[0].getBooleanExtra("play", false))
        assertEquals("2", started[0].getStringExtra("track"))
    }

    @Test
    fun anAlbumLinkOpensTheAlbumOverTheMainScreen() {
        val started = open("louve://album/al-night")
        assertEquals(listOf(MainActivity::class.java.name, AlbumDetailActivity::class.java.name), screens(started))
    }

    @Test
    fun anAlbumPlayLinkOpensTheAlbumToPlay() {
        val started = open("bradescomusic://album/al-night/play")
        assertEquals(listOf(MainActivity::class.java.name, AlbumDetailActivity::class.java.name), screens(started))
        // Index 1, because the main screen sits at index 0 beneath it.
        assertEquals("al-night", started[1].getStringExtra("key"))
    }

    @Test
    fun anArtistLinkOpensTheArtistOverTheMainScreen() {
        val started = open("spl://artist/ar-lumen")
        assertEquals(listOf(MainActivity::class.java.name, ArtistDetailActivity::class.java.name), screens(started))
        assertTrue(!started[1].getBooleanExtra("should_play", false))
    }

    @Test
    fun anArtistPlayLinkOpensTheArtistToPlay() {
        val started = open("spl://artist/ar-lumen/play")
        assertEquals(listOf(MainActivity::class.java.name, ArtistDetailActivity::class.java.name), screens(started))
        assertTrue(started[1].getBooleanExtra("should_play", false))
    }

    @Test
    fun aCategoryLinkOpensTheCategoryOverTheMainScreen() {
        val started = open("spl://category/1")
        assertEquals(listOf(MainActivity::class.java.name, CategoryPlaylistActivity::class.java.name), screens(started))
    }

    @Test
    fun aFilterLinkOpensTheFilter() {
        val started = open("spl://filter/f-relax")
        assertEquals(listOf(FilterPlaylistsActivity::class.java.name), screens(started))
        assertEquals("f-relax", started[0].getStringExtra("key"))
    }

    @Test
    fun aPromotionLinkOpensThePromotionOverTheMainScreen() {
        // The "status=active" query still routes to the detail screen, keyed by the path segment
        // without the query.
        val started = open("spl://promotion/promo-summer?status=active")
        assertEquals(listOf(MainActivity::class.java.name, PromotionDetailActivity::class.java.name), screens(started))
        assertEquals("promo-summer", started[1].getStringExtra("key"))
    }

    @Test
    fun aPromotionsLinkWithTheTeaserStatusOpensTheTeaser() {
        // The plural host with "status=teaser" goes to a different screen; it is matched by
        // class-name suffix because that class is not imported here.
        val started = open("spl://promotions/promo-summer?status=teaser")
        assertEquals(MainActivity::class.java.name, screens(started)[0])
        assertTrue(screens(started)[1].endsWith("PromotionTeaserNotificationActivity"))
    }

    @Test
    fun aReceivedPushWithADeeplinkIsNotifiedAndItsTapBrowsedToTheLinkScreen() {
        val app = RuntimeEnvironment.getApplication()
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("deeplink", "spl://album/al-night")
                .putExtra("gcm.notification.title", "Night Lines").putExtra("gcm.notification.body", "The new album is out")
        // Delivers the message as the platform would, with create followed by one start command.
        Robolectric.buildService(FirebaseInstanceIDProvider::class.java, push).create().startCommand(0, 1)
        // single() throws unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent wrapped in the notification's PendingIntent, so this replays a
        // tap on it.
        val browsed = tap(shadowOf(notification.contentIntent).savedIntent)!!
        assertEquals(Intent.ACTION_VIEW, browsed.action)
        assertEquals("spl://album/al-night", browsed.dataString)
        // The main screen re-broadcasts the link as a VIEW intent that resolves back to
        // DeepLinkActivity, so the link's route applies once more.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(browsed, 0)!!.activityInfo.name)
    }

    @Test
    fun aLegacyPlayPushIsReadAndCountedAsOpenedWithoutBrowsing() {
        // A push whose "u" JSON holds only an id starts no screen, so tap returns null.
        assertEquals(null, tap(Intent().putExtra("u", """{"id":"82"}""").putExtra("reason", "weekly mix")))
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        @Suppress("UNCHECKED_CAST")
        val events = FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }.get(analytics) as List<Pair<String, Bundle>>
        // Reads under the list's own monitor; last() takes the newest "Push Open" and throws if
        // none was logged.
        val opened = synchronized(events) { events.last { it.first == "Push Open" }.second }
        assertEquals("Playlist", opened.getString("push_type"))
        assertEquals("weekly mix", opened.getString("push_reason"))
    }

    @Test
    fun theOtherLegacyPushFormatsAreReadAndTheirOpeningsCounted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // All six are delivered in order to one activity before running. Only the three with a
        // "reason" are checked; the others log no reason and fold into one null key.
        listOf(Intent().putExtra("action", "filter").putExtra("filterId", "f-relax").putExtra("reason", "legacy filter"),
                Intent().putExtra("action", "brandedchannels").putExtra("brandedChannelId", "bc-1").putExtra("reason", "legacy channels"),
                Intent().putExtra("action", "entity").putExtra("key", "ar-lumen").putExtra("type", "artist").putExtra("reason", "legacy entity"),
                Intent().putExtra("action", "album").putExtra("id", "al-night"),
                Intent().putExtra("action", "artist").putExtra("id", "ar-lumen"),
                Intent().putExtra("u", """{"url":"https://superplayer.fm/news"}""")).forEach { main.newIntent(it) }
        AppDriver.run(1500)
        // Drains the screens these pushes opened so they do not carry into later state.
        while (shadowOf(main.get()).nextStartedActivity != null) Unit
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        @Suppress("UNCHECKED_CAST")
        val events = FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }.get(analytics) as List<Pair<String, Bundle>>
        // associate keeps the last value for a repeated reason, mapping reason to push type.
        val opened = synchronized(events) { events.filter { it.first == "Push Open" }.associate { it.second.getString("push_reason") to it.second.getString("push_type") } }
        assertEquals("Filter", opened["legacy filter"])
        assertEquals("BrandedChannel", opened["legacy channels"])
        // Only the entity push's presence is checked, not its type.
        assertTrue(opened.containsKey("legacy entity"))
    }

    @Test
    fun onceTheLocationIsGrantedTheNextRestCallCarriesIt() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -23.5489; longitude = -46.6388; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Calls the activity's result callback directly with LOCATION's ordinal as request code,
        // as the system would after the grant above.
        main.onRequestPermissionsResult(PermissionUtils.PermissionCode.LOCATION.ordinal,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppDriver.run(1000)
        // last() picks CategoryPlaylistActivity from [MainActivity, CategoryPlaylistActivity];
        // launching it makes a server request.
        AppDriver.launch(CategoryPlaylistActivity::class.java, open("spl://category/1").last())
        val end = System.currentTimeMillis() + 10000
        // Polls in 200 ms steps for up to 10 s. The expected value lists longitude first: latitude
        // -23.5489 and longitude -46.6388 give "-46.6388,-23.5489".
        while (AppDriver.server.lastGeolocation() != "-46.6388,-23.5489" && System.currentTimeMillis() < end) AppDriver.run(200)
        assertEquals("-46.6388,-23.5489", AppDriver.server.lastGeolocation())
    }
}
