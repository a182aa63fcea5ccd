/*
 * Drives the search screen that opens from the main screen's search menu item. Each test types
 * into the search box and either presses the keyboard's search action or only types, then polls
 * until the expected result title appears. Reopening search through openSearch shows the history
 * that earlier queries left. The offline test instead expects no screen to open and a toast.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.AppDriver.find
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.infra.cache.KotPreferencesCache
import fm.superplayer.jukebot.current.presentation.search.MultiSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    @After
    fun processEnds() = AppDriver.end()

    /**
     * Every test begins from the app as reached by tryApp, and openSearch is always called on this
     * activity.
     */
    private fun main(): Activity = AppDriver.tryApp()

    private fun openSearch(main: Activity): MultiSearchActivity {
        // Clicks the menu item through the Robolectric shadow rather than through a view tap; the
        // cast on the next line throws if anything other than MultiSearchActivity opens.
        shadowOf(main).clickMenuItem(R.id.action_search)
        val search = AppDriver.follow(main) as MultiSearchActivity
        AppDriver.run(1000)
        return search
    }

    @Test
    fun aSearchShowsTheMatchesAndTheNextSearchItsQueryInTheHistory() {
        val main = main()
        val search = openSearch(main)
        val box = search.findViewById<EditText>(R.id.search_src_text)!!
        box.setText("Morning")
        // Sends the same editor action the keyboard's search key would send, which is how a query
        // is submitted here rather than through a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Polls up to 100 times, calling AppDriver.run(100) only while "Morning Coffee" is still
        // absent, then asserts; the list of texts is the assertion message so a failure shows what
        // was on screen.
        repeat(100) { if (find(search.window.decorView, "Morning Coffee") == null) AppDriver.run(100) }
        assertTrue(AppDriver.texts(search).toString(), AppDriver.texts(search).contains("Morning Coffee"))
        // The next search opens on its initial state, with the query kept in the history.
        val texts = AppDriver.texts(openSearch(main))
        assertTrue(texts.toString(), texts.containsAll(listOf("Morning", "Clear history")))
    }

    /** A query that extends the last one takes its place in the history. */
    @Test
    fun aLongerQueryReplacesTheShorterInTheHistory() {
        val main = main()
        val search = openSearch(main)
        val box = search.findViewById<EditText>(R.id.search_src_text)!!
        // Each query is submitted in turn with a fixed run(2000) between them, so "Morn" is in the
        // history before "Morning" is sent.
        for (query in listOf("Morn", "Morning")) {
            box.setText(query)
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppDriver.run(2000)
        }
        val texts = AppDriver.texts(openSearch(main))
        // texts holds whole strings, so contains matches entire entries: "Morning" does not
        // satisfy contains("Morn"), and the check passes only if the shorter query is gone.
        assertTrue(texts.toString(), texts.contains("Morning") && !texts.contains("Morn"))
    }

    /** After a search from the keyboard, typing searches again. */
    @Test
    fun typingAfterAKeyboardSearchSearchesAgain() {
        val search = openSearch(main())
        val box = search.findViewById<EditText>(R.id.search_src_text)!!
        box.setText("Night")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.run(2000)
        // No editor action follows this setText, so the result can only come from typing itself.
        box.setText("Morning")
        repeat(50) { if (find(search.window.decorView, "Morning Coffee") == null) AppDriver.run(100) }
        assertTrue(AppDriver.texts(search).toString(), AppDriver.texts(search).contains("Morning Coffee"))
    }

    /** An artist's name finds its albums too (on a screen tall enough to show the albums' row). */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun anArtistsNameFindsItsAlbums() {
        val search = openSearch(main())
        val box = search.findViewById<EditText>(R.id.search_src_text)!!
        box.setText("lumen")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search is "lumen", yet the poll waits for the album title "Night Lines" before
        // checking for the albums heading.
        repeat(100) { if (find(search.window.decorView, "Night Lines") == null) AppDriver.run(100) }
        assertTrue(AppDriver.texts(search).toString(), AppDriver.texts(search).containsAll(listOf(search.getString(R.string.albums), "Night Lines")))
    }

    @Test
    fun offlineTheSearchIsRefusedWithAToast() {
        val main = main()
        // Offline mode is switched on only after the main screen is up, so the menu click is what
        // meets the offline check.
        KotPreferencesCache.offlineModeEnabled = true
        try {
            shadowOf(main).clickMenuItem(R.id.action_search)
            // A null from follow means no new screen opened in response to the click.
            assertNull(AppDriver.follow(main, 1000))
            assertEquals(main.getString(R.string.not_available_offline_mode), ShadowToast.getTextOfLatestToast())
        } finally {
            KotPreferencesCache.offlineModeEnabled = false
        }
    }
}
