package fm.superplayer.jukebot

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.old.jukebot.player.PlayerService
import fm.superplayer.stub.server.StubServer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import rx.functions.Action0
import rx.plugins.RxJavaHooks
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Does the host's part for the app under Robolectric: runs the server stand-in with the setting
 * that points the app at it, launches activities, runs the main looper while the app's background
 * threads work, and starts each activity the app asks for, as Android would.
 */
object AppDriver {
    private var boundFor: Application? = null
    private var devices = 0
    @Volatile private var process = 0
    @Volatile private var ending = false
    private val working = AtomicInteger()

    /** Each action handed to the app's background threads belongs to the test that handed it (see [end]). */
    init {
        RxJavaHooks.setOnScheduleAction { action ->
            val of = if (ending) -1 else process
            Action0 {
                if (of == process) {
                    working.incrementAndGet()
                    try { action.call() } finally { working.decrementAndGet() }
                }
            }
        }
    }

    /** This test's device id: each test is a device of its own, so the server stand-in's accounts of one test don't meet another's. */
    var device = ""
        private set

    /** The player service the app's activities are bound to. */
    lateinit var player: PlayerService

    val server: StubServer by lazy {
        ShadowLog.stream = System.out
        StubServer.start().also { System.setProperty("superplayer.server", it.baseUrl()) }
    }

    /**
     * Binding to the player, as Android does: the service is created and its binder handed over; a device has an id,
     * and its storage has room (200 MB; Robolectric's disk has none unless told).
     * The last test's player ends with its process, so its ticks and limiter send nothing to this one's.
     */
    private fun bindPlayer() {
        // Its receivers went with the last test's Android: unregistering them, the last step of onDestroy, is refused.
        if (boundFor != null) try { player.onDestroy() } catch (gone: IllegalArgumentException) {}
        val app = RuntimeEnvironment.getApplication()
        device = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "5d1f2c3b4a59%04x".format(++devices)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        ShadowStatFs.registerStats(app.filesDir, 100000, 50000, 50000)
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        player = service
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.onBind(null))
        boundFor = app
    }

    /** Runs the main looper (and its clock) for about [millis], letting background threads post to it. */
    fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * The test's process ends, as a device's would: what the app's background threads were doing
     * finishes in this test's app, and what they still had to do is dropped, so that nothing of it
     * reaches the next test's app, which the same JVM starts.
     */
    fun end() {
        ending = true
        process++
        val until = System.currentTimeMillis() + 10000
        while (working.get() > 0 && System.currentTimeMillis() < until) Thread.sleep(20)
        ending = false
    }

    /**
     * Runs the main looper for about [millis] and draws [view] at each step, as Android's frames
     * would (Robolectric draws nothing by itself), so what moves as it is drawn (a MotionLayout's
     * transition) moves on.
     */
    fun runDrawing(view: View, millis: Long) {
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            view.draw(canvas)
            run(50)
        }
    }

    /** Hands the intents the app started services with to the bound player, as Android would. */
    fun deliverToPlayer() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: return
            if (intent.component?.className == PlayerService::class.java.name) player.onStartCommand(intent, 0, 1)
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        server
        if (boundFor !== RuntimeEnvironment.getApplication()) bindPlayer()
        val controller = Robolectric.buildActivity(type, intent)
        return controller.setup().get()
    }

    /** Runs until [from] has started another activity (up to [millis]) and launches it; null if none came. */
    fun follow(from: Activity, millis: Long = 15000): Activity? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            run(100)
            val next = shadowOf(from).nextStartedActivity ?: app.nextStartedActivity ?: continue
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            return launch(type, next)
        }
        return null
    }

    /** The texts a person would read on [activity]'s screen, top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts a person would read inside [view], top to bottom. */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(view)
        return out
    }

    /** The view inside [view] that shows [text], if any. */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps [view] as a finger would: the click goes to the nearest view that takes clicks, itself or an ancestor, which it gives back. */
    fun tap(view: View): View {
        var v = view
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        return v
    }

    /** Taps the view showing [text] under [root]. */
    fun tap(root: View, text: String) = tap(find(root, text)!!)

    /** A finger flung across [view] at height [y], from [fromX] to [toX]. */
    fun fling(view: View, fromX: Float, toX: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2, MotionEvent.ACTION_UP to toX).forEachIndexed { i, (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, action, x, y, 0))
        }
    }

    /** A first start as a person makes it: the welcome's Try gives the device an account, then the tabs. */
    fun tryApp(): Activity {
        val splash = launch(SplashActivity::class.java)
        splash.findViewById<View>(R.id.k_initial_screen_try)!!.performClick()
        return follow(splash, 20000)!!.also { run(1000) }
    }

    /** Runs the main looper until [done] holds or [millis] have passed; whether it holds. */
    fun runUntil(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) run(100)
        return done()
    }

    /** At the log-in screen [login]: "log in with e-mail", [email] and [password] typed in, and sent. */
    fun logIn(login: Activity, email: String, password: String) {
        runUntil(3000) { login.findViewById<View>(R.id.superplayer_login) != null }
        login.findViewById<View>(R.id.superplayer_login).performClick()
        run(500)
        login.findViewById<TextView>(R.id.email).text = email
        login.findViewById<TextView>(R.id.password).text = password
        run(300)
        login.findViewById<View>(R.id.login).performClick()
    }

    /** Opens the playlist page of [key] from [from], as the app does, and waits for its tracks. */
    fun playlistPage(from: Activity, key: String, name: String): PlaylistDetailActivity {
        PlaylistDetailActivity.start(from, ParcelPlaylist(Playlist(key = key, name = name)))
        val page = follow(from) as PlaylistDetailActivity
        runUntil(15000) { page.playable.tracks != null }
        return page
    }
}
