package fm.superplayer.jukebot.current.infra.api

import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.current.SuperplayerApplication
import fm.superplayer.jukebot.current.domain.usecases.FetchAppTokenUseCase
import fm.superplayer.jukebot.current.infra.api.play.PlayApiImpl
import fm.superplayer.jukebot.current.infra.api.search.SearchApiImpl
import fm.superplayer.jukebot.current.infra.api.user.UserApiImpl
import fm.superplayer.jukebot.current.injection.ApiModule
import fm.superplayer.jukebot.current.model.SearchInput
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.extension.onAPIErrorResumeNext
import fm.superplayer.jukebot.presentation.splash.SplashWelcomeFragment
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import rx.Observable
import rx.observers.TestSubscriber

/** The app's own API classes, wired by its Dagger component, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {

    @After
    fun processEnds() = AppDriver.end()

    private lateinit var accounts: AccountRepository
    private lateinit var fetchToken: FetchAppTokenUseCase
    private lateinit var api: ApiModule
    private lateinit var retrofit: Retrofit
    private val device = "d" + System.nanoTime()

    @Before
    fun setUp() {
        AppDriver.server
        val app = RuntimeEnvironment.getApplication() as SuperplayerApplication
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        // The splash's own wiring gives the repository and the token use case, as the app does.
        val splash = SplashWelcomeFragment()
        // The activity is only built, not created: the component needs it only to inject the
        // fragment.
        FlavorScreensComponent.init(Robolectric.buildActivity(AppCompatActivity::class.java).get()).inject(splash)
        accounts = splash.accountRepository
        fetchToken = splash.fetchTokenUseCase
        val component = app.applicationComponent
        // Retrofit is read from the component's private provideRetrofitProvider field by
        // reflection. The field's name follows the generated name of the provider, so renaming the
        // provide method breaks this lookup.
        @Suppress("UNCHECKED_CAST")
        retrofit = (component.javaClass.getDeclaredField("provideRetrofitProvider").apply { isAccessible = true }
                .get(component) as Provider<Retrofit>).get()
        api = ApiModule()
        // Every later call needs the app token, so setUp waits for it here.
        await(fetchToken.fetch().toObservable<Any>())
    }

    /** Waits for [o] to end, running the main looper meanwhile; its items, or its error. */
    private fun <T> await(o: Observable<T>): TestSubscriber<T> {
        val s = TestSubscriber<T>()
        o.subscribe(s)
        val end = System.currentTimeMillis() + 20000
        // Stops on the first completion or error, or after 20 seconds. On a timeout the subscriber
        // is returned as it stands, so callers see no items.
        while (s.completions == 0 && s.onErrorEvents.isEmpty() && System.currentTimeMillis() < end) AppDriver.run(100)
        return s
    }

    /**
     * single() needs exactly one account from the sync and throws on none or several.
     */
    private fun signUp() = await(accounts.syncAccount()).onNextEvents.single()

    @Test
    fun aSignUpRegistersTheDeviceAccount() {
        val account = signUp()
        val state = AppDriver.server.accounts()
        assertTrue(state.contains("\"$device\""))
        assertTrue(state.contains("\"id\":\"${account.id}\""))
        // != true accepts both false and null for a sign-up that has not logged in.
        assertTrue(account.isLoggedIn != true)
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        signUp()
        var code: String? = null
        val wrong = await(accounts.loginSuperplayer("ana@example.com", "secret2")
                .onAPIErrorResumeNext { c, _, _ -> code = c; Observable.empty() })
        assertTrue(wrong.onNextEvents.isEmpty())
        assertEquals("InvalidPassword", code)
        // The seeded account's right password signs in and gives back an account with its e-mail.
        val account = await(accounts.loginSuperplayer("ana@example.com", "secret1")).onNextEvents.single()
        assertEquals("ana@example.com", account.email)
        assertTrue(account.isLoggedIn == true)
    }

    @Test
    fun aSearchAndAPlayAnswerFromTheCatalogue() {
        signUp()
        val search = SearchApiImpl(api.provideSearchResource(retrofit))
        val tracks = await(search.byTracks(SearchInput(query = "lantern"))).onNextEvents
        // Exactly one catalogue track matches the query.
        assertEquals(listOf("Slow Lantern"), tracks.map { it.name })
        val artist = await(PlayApiImpl(api.providePlayResource(retrofit))
                .getArtist(fm.superplayer.jukebot.current.model.FetchPlayableInput(withKey = "ar-lumen")).toObservable()).onNextEvents.single()
        assertEquals("Lumen Trio", artist.name)
    }

    @Test
    fun aNewUserPlaylistIsKeptByTheServer() {
        signUp()
        val user = UserApiImpl(api.provideUserApiResource(retrofit))
        val playlist = await(user.addUserPlaylist("Road trip").toObservable()).onNextEvents.single()
        assertEquals("Road trip", playlist.name)
        // The new list is on the server's side too, found by its name in the accounts JSON.
        assertTrue(AppDriver.server.accounts().contains("\"Road trip\""))
        // The user's lists afterwards hold only the new one's key, so this fresh device's account
        // started with none.
        assertEquals(listOf(playlist.key), await(user.userPlaylists().toObservable()).onNextEvents.single().playlists!!.map { it.key })
    }
}
