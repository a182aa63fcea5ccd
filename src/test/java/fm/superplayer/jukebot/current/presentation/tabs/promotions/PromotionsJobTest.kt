/*
 * Walks the promotions tab and the screens it opens: the detail page, winners and video, CPF
 * entry, card entry, the user's own promotions, history, stories and the teaser subscription.
 * promotionsTab brings each test online, optionally signs up a new e-mail account, switches to the
 * fourth tab and waits until the PromotionsFragment's sections are loaded. The helpers click,
 * clickText and waitFor tap a view, follow the screen it opens and poll for texts. Later steps in
 * a test often go back to main, which still hosts the tab, to open further screens.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.AppDriver.tap
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.infra.cache.KotPreferencesCache
import fm.superplayer.jukebot.current.infra.cache.KotPromotionCache
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoryFragment
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class PromotionsJobTest {

    @After
    fun processEnds() = AppDriver.end()

    /** A first start as a person makes it (signing up by email when [email] is given), then the promotions tab. */
    private fun promotionsTab(email: String? = null): FragmentActivity {
        KotPreferencesCache.offlineModeEnabled = false // online, whatever an earlier test in this JVM left
        var main = AppDriver.tryApp() as FragmentActivity
        if (email != null) {
            // Signing up opens a PasswordAuthActivity for the e-mail, and the password screen's
            // button is expected to lead back to a main screen, which replaces main.
            PasswordAuthActivity.start(main, email, true)
            val auth = AppDriver.follow(main)!!
            auth.findViewById<EditText>(R.id.password_edittext).setText("secret1")
            auth.findViewById<View>(R.id.button).performClick()
            main = AppDriver.follow(auth) as FragmentActivity
        }
        // Index 3 is the fourth pager tab, which is "promotions" in the order HomeTabsJobTest
        // asserts.
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        // isNullOrEmpty is also true while the fragment or its adapter is still null, so the loop
        // keeps waiting until the fragment exists and its list has entries, for at most 100 runs.
        repeat(100) { if (tab(main)?.sectionsAdapter?.list.isNullOrEmpty()) AppDriver.run(100) }
        AppDriver.run(500)
        return main
    }

    private fun tab(main: FragmentActivity): PromotionsFragment? {
        // Flattens the fragment tree depth first: each fragment is followed by everything in its
        // childFragmentManager, so a PromotionsFragment nested inside the pager's fragments is
        // still found.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(main.supportFragmentManager).filterIsInstance<PromotionsFragment>().firstOrNull()
    }

    private fun waitFor(activity: Activity, vararg texts: String): List<String> {
        // Polls up to 100 times while any of the given texts is absent, then returns the texts
        // whether or not all appeared, leaving the check to the caller.
        repeat(100) { if (!AppDriver.texts(activity).containsAll(texts.toList())) AppDriver.run(100) }
        return AppDriver.texts(activity)
    }

    /** Taps the view [id] and follows the screen it opens. */
    private fun click(activity: Activity, id: Int): Activity {
        tap(activity.findViewById<View>(id)!!)
        // The !! throws if the tap opened no new screen.
        return AppDriver.follow(activity)!!
    }

    /** Taps the row or button that shows [text] and follows the screen it opens. */
    private fun clickText(activity: Activity, text: String): Activity {
        tap(find(activity, text)!!)
        return AppDriver.follow(activity)!!
    }

    private fun find(activity: Activity, text: String): View? = AppDriver.find(activity.window.decorView, text)

    @Test
    fun thePromotionsTabShowsStoriesTheActiveAndNextPromotionsAndHistory() {
        val main = promotionsTab()
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Summer trip", "Winter sounds", "Carnaval 2024", "Spring songs")))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_stories).visibility)
    }

    @Test
    fun aPromotionsPageShowsPrizesStepsRulesAndARaffledOneItsWinnersAndVideo() {
        val main = promotionsTab()
        // The first promotion_card found in main's view tree is the one opened.
        val page = click(main, R.id.promotion_card) as PromotionDetailActivity
        var texts = waitFor(page, "A trip for two to the coast")
        assertTrue(texts.toString(), texts.containsAll(listOf("A trip for two to the coast", "Enrol with your CPF", "One set of numbers per person.")))
        // This detail page is opened from main, not from the first page, by tapping the row titled
        // "Carnaval 2024".
        val raffled = clickText(main, "Carnaval 2024") as PromotionDetailActivity
        waitFor(raffled, "Draw on 2024-02-20.")
        // The winners appear only after this click, so the wait below is for a winner's name.
        raffled.findViewById<View>(R.id.btn_winners).performClick()
        texts = waitFor(raffled, "Maria S.")
        assertTrue(texts.toString(), texts.containsAll(listOf("Maria S.", "30017", "Draw on 2024-02-20.")))
        // card_button on the raffled page is expected to open PromotionVideoActivity.
        assertTrue(click(raffled, R.id.card_button) is PromotionVideoActivity)
    }

    @Test
    fun enteringByListeningShowsTheUpsellAndTheCpfChecksRefuse() {
        val main = promotionsTab()
        tap(find(main, "OK")!!) // the first day's notice makes way for the page's messages
        val page = click(main, R.id.promotion_card) as PromotionDetailActivity
        waitFor(page, "A trip for two to the coast")
        // Tapping the detail image is expected to open FlavorConversionActivity.
        assertTrue(click(page, R.id.promotion_detail_btn_image) is FlavorConversionActivity)
        page.findViewById<View>(R.id.btn_promotion).performClick()
        AppDriver.run(500)
        // The dialog that btn_promotion opens is fetched through ShadowDialog, because it is not
        // part of the page's view tree.
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog takes the CPF as bare digits, while the CpfActivity below is given the same
        // number with dots and a dash.
        dialog.findViewById<EditText>(R.id.cpf_input).setText("52998224725")
        dialog.findViewById<View>(R.id.search_button).performClick()
        val noNumbers = page.getString(R.string.promotion_detail_luckynumber_dialog_error)
        // Passing only if the page shows the lucky-number error text after the dialog's search.
        assertTrue(waitFor(page, noNumbers).contains(noNumbers))
        // CpfActivity is started directly with the page's key rather than through a button on the
        // page.
        CpfActivity.start(page, page.key)
        val cpf = AppDriver.follow(page) as CpfActivity
        cpf.findViewById<EditText>(R.id.cpf_input).setText("529.982.247-25")
        cpf.findViewById<View>(R.id.enter_button).performClick()
        val refused = cpf.getString(R.string.msg_error_generic)
        assertTrue(waitFor(cpf, refused).contains(refused))
    }

    @Test
    fun theAnonymousEntryTakesASignedInFreeAccountThroughItsCard() {
        // System.nanoTime makes the address new on each run, so the sign-up always creates a fresh
        // account.
        val main = promotionsTab("promo" + System.nanoTime() + "@example.com")
        val page = click(main, R.id.promotion_card) as PromotionDetailActivity
        waitFor(page, "A trip for two to the coast")
        CpfActivity.start(page, page.key)
        val cpf = AppDriver.follow(page) as CpfActivity
        cpf.findViewById<EditText>(R.id.cpf_input).setText("529.982.247-25")
        // No button is pressed after the CPF is typed; filling the field alone is expected to open
        // CardActivity.
        val card = AppDriver.follow(cpf) as CardActivity
        card.findViewById<EditText>(R.id.card_input).setText("4111111111111111")
        card.findViewById<View>(R.id.enter_button).performClick()
        AppDriver.run(500)
        assertTrue(card.isFinishing)
        // The card screen's result code and intent are handed to the CPF screen through its shadow
        // as the reply to the request it started, which is what lets the CPF screen finish with
        // RESULT_OK.
        shadowOf(cpf).receiveResult(shadowOf(cpf).nextStartedActivityForResult.intent, shadowOf(card).resultCode, shadowOf(card).resultIntent)
        assertTrue(cpf.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(cpf).resultCode)
        // The stored entry must hold the bare-digit CPF and the key of the promotion the page
        // showed.
        assertEquals("52998224725" to "promo-summer", KotPromotionCache.data!!.let { it.cpf to it.promotionKey })
        // Cleared so that no later test in the same JVM finds this entry.
        KotPromotionCache.data = null
    }

    @Test
    fun mySignedInPromotionsAndTheHistoryOpenFromTheTab() {
        val main = promotionsTab("promo" + System.nanoTime() + "@example.com")
        // The row is found by its visible label, so a change to that string breaks this lookup.
        val mine = clickText(main, "Promoções que participei") as MyPromotionsActivity
        AppDriver.run(2000)
        // A freshly signed-up account has no entries, so the empty container is shown.
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.empty_container).visibility)
        // The history button is tapped on main, not on the my-promotions screen, which stays open
        // above it.
        val history = click(main, R.id.btn_history) as PromotionHistoryActivity
        val texts = waitFor(history, "Spring songs", "Carnaval 2024")
        assertTrue(texts.toString(), texts.containsAll(listOf("Spring songs", "Carnaval 2024")))
    }

    @Test
    fun theStoriesOpenFromTheTabsHeaderAndOneByItsKey() {
        val main = promotionsTab()
        val stories = click(main, R.id.layout_stories) as PromotionStoriesActivity
        val texts = waitFor(stories, "Summer trip", "Backstage pass")
        assertTrue(texts.toString(), texts.containsAll(listOf("Summer trip", "Backstage pass")))
        // Starting the stories screen with one story key is expected to show a single story.
        PromotionStoriesActivity.start(main, "st-vip-1")
        val one = AppDriver.follow(main) as PromotionStoriesActivity
        // Polls until the container holds a fragment, at most 100 times.
        repeat(100) { if (one.supportFragmentManager.findFragmentById(R.id.container) == null) AppDriver.run(100) }
        assertTrue(one.supportFragmentManager.findFragmentById(R.id.container) is PromotionStoryFragment)
        // In this single-story mode, the story list is hidden.
        assertEquals(View.GONE, one.findViewById<View>(R.id.recyclerview).visibility)
    }

    @Test
    fun theNextPromotionsTeaserTakesASubscription() {
        val main = promotionsTab()
        val teaser = clickText(main, "Winter sounds") as PromotionTeaserNotificationActivity
        waitFor(teaser, "A winter promotion is coming.")
        teaser.findViewById<View>(R.id.btn_notification).performClick()
        AppDriver.run(500)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's text names the promotion the teaser was opened for.
        assertTrue(dialog.findViewById<TextView>(R.id.notification_text).text.toString().contains("Winter sounds"))
        dialog.findViewById<View>(R.id.btn_yes).performClick()
        AppDriver.run(500)
        // After the yes button, the teaser must show the enabled-notification text.
        assertTrue(AppDriver.texts(teaser).contains(teaser.getString(R.string.promotion_teaser_notification_enable)))
    }
}
