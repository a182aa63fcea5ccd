/*
 * Checks the application's account cache, which must be a RealmAccountCache. set is awaited and
 * get is read blocking. Saving under the same id merges: fields left null keep what is stored. A
 * different id replaces the whole record, clearing the fields it doesn't set.
 */
package fm.superplayer.jukebot.current.infra.cache

import android.provider.Settings
import fm.superplayer.jukebot.current.SuperplayerApplication
import fm.superplayer.jukebot.current.model.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RealmAccountCacheTest {

    /**
     * Taken from the running application at construction; !! fails the test if the application
     * holds no cache.
     */
    private val cache = (RuntimeEnvironment.getApplication() as SuperplayerApplication).accountCache!!

    /** A device has an id (the saved token is kept under it). */
    @Before
    fun device() {
        // The saved token is kept under the device id, so an id must exist before any set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d1f2c3b4a596877")
    }

    /**
     * Blocks on the cache's Single for the one stored account.
     */
    private fun stored(): Account = cache.get().toBlocking().value()

    @Test
    fun anAccountIsSavedAndReadBack() {
        assertTrue(cache is RealmAccountCache)
        cache.set(Account(id = "a1", token = "t1", email = "a@x.com", isAnonymous = false)).await()
        val account = stored()
        assertEquals("a1", account.id)
        assertEquals("t1", account.token)
        assertEquals("a@x.com", account.email)
        assertEquals(false, account.isAnonymous)
    }

    @Test
    fun theSameIdMergesAndAnotherIdReplaces() {
        cache.set(Account(id = "a1", token = "t1", email = "a@x.com")).await()
        // No token is given here, so merging keeps t1 and takes the new e-mail.
        cache.set(Account(id = "a1", email = "b@x.com")).await()
        stored().let {
            assertEquals("t1", it.token)
            assertEquals("b@x.com", it.email)
        }
        // Another id: the stored record is replaced, so the token and e-mail of a1 are gone.
        cache.set(Account(id = "a2", providerName = "email")).await()
        stored().let {
            assertEquals("a2", it.id)
            assertEquals("email", it.providerName)
            assertNull(it.token)
            assertNull(it.email)
        }
    }
}
