/*
 * Drives the app's subscription paths under Robolectric against the test server: buying a plan by
 * card after signing up, a declined card, the download upsell, prepaid and post-paid partner
 * coupons, refused coupons, an old plan's upgrade, cancelling through the retention screens,
 * changing plan, a carrier-billed plan, and a seven-day trial with the tour's reminder. Tests move
 * between screens by tapping views and following each activity the app starts with
 * AppDriver.follow. Results are read back as JSON from AppDriver.server.accounts(). Every new
 * account gets an e-mail made unique with System.nanoTime(), so sign-ups never meet an account
 * created by an earlier run against the same server. Each test runs on a 360 × 2000 dp screen.
 */
package fm.superplayer.jukebot.presentation.subscription

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.provider.Settings
import me.toptas.fancyshowcase.FancyShowCaseView
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity
import fm.superplayer.jukebot.current.presentation.subscription.TrialSubscriptionActivity
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.AdvantageActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOptionsActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOtherReasonActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.LowUsageReasonActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.LowUsageSuggestionPlaylistsActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.PremiumSuggestionPlaylistActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SubscriptionJobTest {

    /**
     * Ends the app's process after each test.
     */
    @After
    fun processEnds() = AppDriver.end()

    /** A first start: the welcome's Try gives the device an anonymous FREE account, then the tabs. */
    private fun start(): MainActivity {
        // The cast holds because Try leads to the main screen with the tabs.
        return AppDriver.tryApp() as MainActivity
    }

    /**
     * Builds every overflow row into a throwaway FrameLayout parent and clicks the first row whose
     * text equals the label string. first() throws if no row has that text.
     */
    private fun tapOverflow(main: MainActivity, label: Int) {
        val adapter = main.overflowAdapter
        val parent = FrameLayout(main)
        (0 until adapter.count).map { adapter.getView(it, null, parent) }
                .first { it.findViewById<TextView>(R.id.overflow_menu_item_text).text == main.getString(label) }.performClick()
    }

    /**
     * A non-null findViewById, so a missing id throws right here instead of later.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** The texts of the dialog fragments [activity] shows. */
    private fun dialogTexts(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().flatMap { AppDriver.texts(it.dialog!!.window!!.decorView) }

    /**
     * Only waits and never fails. Callers assert afterwards. The default deadline is 10 s.
     */
    private fun until(millis: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) AppDriver.run(100)
    }

    /** The account the server holds for [email], as JSON. */
    private fun serverAccount(email: String): JsonObject = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray
            .map { it.asJsonObject }.first { it.get("email")?.takeIf { e -> !e.isJsonNull }?.asString == email }

    /** Signs up with e-mail on the account screen the app opened. */
    private fun signUp(identification: Activity, email: String) {
        identification.view<View>(2131362750).performClick()    // sign up with e-mail
        AppDriver.run(500)
        // The e-mail and password are filled and the terms switch turned on before the
        // create-account tap. signUp and logIn use the same password.
        identification.view<EditText>(R.id.email).setText(email)
        identification.view<EditText>(R.id.password).setText("secret1")
        identification.view<SwitchCompat>(R.id.agree_with_switch).isChecked = true
        AppDriver.run(500)
        identification.view<View>(2131362110).performClick()   // create account
    }

    /** From the plans (overflow "Subscribe"), an anonymous user picks a plan, signs up by e-mail and lands on the card checkout. */
    private fun checkoutAsNewAccount(email: String, yearlySuperPremium: Boolean = false): Activity {
        // Starts from a fresh Try, so the account that buys is anonymous until the sign-up below.
        val main = start()
        tapOverflow(main, R.string.menu_subscribe)
        val plans = AppDriver.follow(main)!!
        assertTrue(plans is SubscriptionActivity)
        // The monthly price 8.90 showing means the plans have loaded. For yearly, 169.90 confirms
        // the switch of period.
        until { AppDriver.texts(plans).contains("8.90") }
        if (yearlySuperPremium) {
            plans.view<View>(R.id.yearly_period_button).performClick()
            until { AppDriver.texts(plans).contains("169.90") }
        }
        // The yearly run buys Super Premium, otherwise Premium.
        plans.view<View>(if (yearlySuperPremium) R.id.superpremium_subscribe_button else R.id.premium_subscribe_button).performClick()
        val identification = AppDriver.follow(plans)!!
        assertTrue(identification is IdentificationActivity)
        AppDriver.run(500)
        assertTrue(AppDriver.texts(identification).contains(identification.getString(R.string.create_account_for_subscription_title)))
        signUp(identification, email)
        // After sign-up the app returns to the main screen, which then opens the card checkout by
        // itself.
        val main2 = AppDriver.follow(identification)!!
        assertTrue(main2 is MainActivity)
        val checkout = AppDriver.follow(main2)!!
        assertTrue(checkout is PagarMeCheckoutActivity)
        AppDriver.run(1000)
        return checkout
    }

    /**
     * Fills every checkout field and accepts the terms before the subscribe tap. The card number
     * is the only value that varies between callers.
     */
    private fun pay(checkout: Activity, card: String) {
        checkout.view<EditText>(R.id.nameEditText).setText("Bia Buyer")
        checkout.view<EditText>(R.id.creditCardEditText).setText(card)
        checkout.view<EditText>(R.id.expirationEditText).setText("12/30")
        checkout.view<EditText>(R.id.securityCodeEditText).setText("123")
        checkout.view<EditText>(R.id.cpfEditText).setText("52998224725")
        checkout.view<CheckBox>(R.id.termsCheckBox).isChecked = true
        checkout.view<View>(R.id.doSubscribeButton).performClick()
    }

    @Test
    fun anAnonymousUserPicksAPlanSignsUpAndPaysByCard() {
        // nanoTime makes the e-mail new on every run.
        val email = "buyer${System.nanoTime()}@example.com"
        val checkout = checkoutAsNewAccount(email)
        val shown = AppDriver.texts(checkout)
        assertTrue(shown.toString(), shown.contains(email))
        pay(checkout, "4111111111111111")
        until { dialogTexts(checkout).isNotEmpty() }
        assertTrue(dialogTexts(checkout).contains("Subscription successful"))
        val account = serverAccount(email)
        // The server records the account type and the plan id of the purchase.
        assertEquals("newpremium", account.get("type").asString)
        assertEquals("droid_pagarme_premium_monthly_00890_30d_trial", account.getAsJsonObject("sub").get("plan").asString)
    }

    @Test
    fun aDeclinedCardIsRefusedAndTheAccountStaysFree() {
        val email = "declined${System.nanoTime()}@example.com"
        // The declined path goes through the yearly Super Premium plan.
        val checkout = checkoutAsNewAccount(email, yearlySuperPremium = true)
        pay(checkout, "4000000000000002")
        // A refusal shows only as a toast. The account must stay freemium.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The card was declined", ShadowToast.getTextOfLatestToast())
        assertEquals("freemium", serverAccount(email).get("type").asString)
    }

    /** A FREE account may not download: the playlist's download button leads to the upsell, whose "choose plan" asks an anonymous user to log in. */
    @Test
    fun aBlockedDownloadShowsTheUpsellAndChoosePlanAsksToLogIn() {
        val main = start()
        PlaylistDetailActivity.start(main, ParcelPlaylist(Playlist(key = "pl-samba", name = "Samba na Rua")))
        val page = AppDriver.follow(main) as PlaylistDetailActivity
        until { page.playable.tracks != null }
        AppDriver.run(500)
        // A free account's download tap must open the upsell within 5 s.
        page.view<View>(R.id.downloadProgressIconView).performClick()
        val upsell = AppDriver.follow(page, 5000)!!
        assertTrue(upsell is FlavorConversionActivity)
        val words = AppDriver.texts(upsell)
        assertTrue(words.toString(), words.containsAll(listOf(upsell.getString(R.string.conversion_free_download_title),
                upsell.getString(R.string.conversion_free_trial_download_description), upsell.getString(R.string.choose_plan))))
        // The upsell image is checked through the drawable's shadow, by the resource it was
        // created from.
        assertEquals(R.drawable.ic_conversion_download, shadowOf(upsell.view<ImageView>(R.id.image).drawable).createdFromResId)
        // For an anonymous user, the main button opens the login screen, whose title must be the
        // login title.
        upsell.view<View>(R.id.main_button).performClick()
        val login = AppDriver.follow(upsell, 5000)!!
        assertTrue(login is IdentificationActivity)
        AppDriver.run(500)
        assertEquals(login.getString(R.string.login_title), login.title)
    }

    private fun couponScreen(): Activity {
        // Opens the coupon screen from the overflow and waits until its list has rows.
        val main = start()
        tapOverflow(main, R.string.menu_redeem_coupon)
        val coupon = AppDriver.follow(main)!!
        assertTrue(coupon is SubscriptionByCouponActivity)
        until { (coupon.view<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        return coupon
    }

    /** Typing is checked live against the server; an anonymous user with a prepaid partner coupon gives the partner's data, signs up and comes back to redeem it. */
    @Test
    fun aPrepaidPartnerCouponIsRedeemedAfterSigningUp() {
        val email = "coupon${System.nanoTime()}@example.com"
        val coupon = couponScreen()
        assertEquals(2, coupon.view<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Typing alone triggers the server check. Continue becomes enabled and the verified tick
        // shows only after the code is accepted.
        coupon.view<EditText>(R.id.couponInputEditText).setText("TELCO-PREMIUM")
        until { coupon.view<View>(R.id.continueButton).isEnabled }
        assertEquals(View.VISIBLE, coupon.view<View>(R.id.verifiedImageView).visibility)
        coupon.view<CheckBox>(R.id.terms_check).isChecked = true
        coupon.view<View>(R.id.continueButton).performClick()
        AppDriver.run(1000)
        // The partner's data step takes a document number here.
        coupon.view<EditText>(R.id.inputEditText).setText("52998224725")
        coupon.view<View>(R.id.continueButton).performClick()
        val identification = AppDriver.follow(coupon)!!
        assertTrue(identification is IdentificationActivity)
        AppDriver.run(500)
        signUp(identification, email)
        val main = AppDriver.follow(identification)!!
        assertTrue(main is MainActivity)
        // After sign-up, the main screen hands the user back to the coupon screen, which redeems
        // the coupon and shows a dialog.
        val back = AppDriver.follow(main)!!
        assertTrue(back is SubscriptionByCouponActivity)
        until { dialogTexts(back).isNotEmpty() }
        assertTrue(dialogTexts(back).toString(), dialogTexts(back).contains("TelcoMax gave you Premium"))
        val account = serverAccount(email)
        assertEquals("newpremium", account.get("type").asString)
        assertEquals("TELCO-PREMIUM", account.getAsJsonObject("sub").get("coupon").asString)
    }

    /** The old Premium plan is only had by the single-use BANK-BASIC coupon (the only test to redeem it); its "change plan" opens the upgrade to the current plans. */
    @Test
    fun anOldPremiumSubscriberIsOfferedTheUpgrade() {
        val email = "oldpremium${System.nanoTime()}@example.com"
        val coupon = couponScreen()
        coupon.view<EditText>(R.id.couponInputEditText).setText("BANK-BASIC")
        until { coupon.view<View>(R.id.continueButton).isEnabled }
        coupon.view<CheckBox>(R.id.terms_check).isChecked = true
        coupon.view<View>(R.id.continueButton).performClick()
        AppDriver.run(1000)
        // For this coupon, the partner's data step takes the e-mail.
        coupon.view<EditText>(R.id.inputEditText).setText(email)
        coupon.view<View>(R.id.continueButton).performClick()
        val identification = AppDriver.follow(coupon)!!
        AppDriver.run(500)
        signUp(identification, email)
        val main = AppDriver.follow(identification)!!
        val back = AppDriver.follow(main)!!
        until { dialogTexts(back).isNotEmpty() }
        // The old plan is recorded on the server as premium.
        assertEquals("premium", serverAccount(email).get("type").asString)
        (back as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .first().dialog!!.window!!.decorView.findViewById<View>(R.id.btn_ok).performClick()    // enjoy the plan: the app restarts
        // The OK in the first dialog fragment restarts the app on a new main screen.
        val main2 = AppDriver.follow(back) as MainActivity
        AppDriver.run(1000)
        tapOverflow(main2, R.string.menu_subscription)
        val info = AppDriver.follow(main2)!!
        AppDriver.run(1000)
        info.view<View>(R.id.change_plan_button).performClick()
        val upgrade = AppDriver.follow(info)!!
        assertTrue(upgrade is UpgradeActivity)
        // The upgrade screen lists both current plans with their monthly prices. Tapping Super
        // Premium asks for confirmation in the dialog that ShadowDialog returns as the latest.
        until { AppDriver.texts(upgrade).contains("Super Premium for 16.90/month") }
        assertTrue(AppDriver.texts(upgrade).contains("Premium for 8.90/month"))
        upgrade.view<View>(R.id.super_premium_upgrade_button).performClick()
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Change to Super Premium for 16.90?"))
        // Confirmed, the plan changes on the subscription's payer (the partner): the result shows, not the failure toast.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton)!!.performClick()
        until { AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(upgrade.getString(R.string.upgrade_success_title)) }
        // After confirmation, the server's account type is superpremium.
        assertEquals("superpremium", serverAccount(email).get("type").asString)
    }

    @Test
    fun anExpiredOrInactiveCouponIsRefusedWhileTyping() {
        // Codes are typed in turn into the same field. The expired code shows coupon_expired and
        // the inactive one coupon_not_found, and continue stays disabled throughout.
        val coupon = couponScreen()
        val input = coupon.view<EditText>(R.id.couponInputEditText)
        val problem = coupon.view<TextView>(R.id.invalidCouponTextView)
        input.setText("OLD-2019")
        until { problem.visibility == View.VISIBLE }
        assertEquals(coupon.getString(R.string.coupon_expired), problem.text.toString())
        input.setText("PAUSED-2020")
        until { problem.visibility == View.VISIBLE }
        assertEquals(coupon.getString(R.string.coupon_not_found), problem.text.toString())
        assertFalse(coupon.view<View>(R.id.continueButton).isEnabled)
    }

    /** Taps the view reading [text] in the dialog fragments [activity] shows. */
    private fun tapInDialog(activity: Activity, text: String) {
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstNotNullOf { AppDriver.find(it.dialog!!.window!!.decorView, text) }.performClick()
    }

    /** A new account subscribed to Premium by card through the plans, back on the main screen. */
    private fun subscribedByCard(email: String): MainActivity {
        // Pays with the same card as the purchase test, then the success dialog's Back to
        // playlists returns to the main screen.
        val checkout = checkoutAsNewAccount(email)
        pay(checkout, "4111111111111111")
        until { dialogTexts(checkout).isNotEmpty() }
        tapInDialog(checkout, "Back to playlists")
        val main = AppDriver.follow(checkout) as MainActivity
        AppDriver.run(1000)
        return main
    }

    /**
     * Waits up to 10 s for the row's holder to exist, then clicks the child view. The wait does
     * not fail, so a holder that is still missing throws on the next line.
     */
    private fun RecyclerView.tapRow(position: Int, id: Int) {
        until { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    /** My subscription → cancel: the three reasons lead on; low usage offers playlists, asks why, and the cancel leaves the account FREE. */
    @Test
    fun aSubscriberCancelsThroughTheRetentionFlowAndIsFreeAgain() {
        val email = "leaver${System.nanoTime()}@example.com"
        val main = subscribedByCard(email)
        tapOverflow(main, R.string.menu_subscription)
        val info = AppDriver.follow(main)!!
        assertTrue(info is SplSubscriptionInfoActivity)
        AppDriver.run(1000)
        // The subscription info must show the plan name and its price R$ 8,90.
        assertTrue(AppDriver.texts(info).containsAll(listOf("Premium", "R$ 8,90")))
        info.view<View>(R.id.cancel_button).performClick()
        val options = AppDriver.follow(info)!!
        assertTrue(options is CancelOptionsActivity)
        AppDriver.run(500)
        val reasons = options.view<RecyclerView>(R.id.list_view)
        // Positions lead to different screens: row 2 to AdvantageActivity, row 3 to
        // CancelOtherReasonActivity, row 1 to the low-usage suggestions. The same list is tapped
        // each time, because the options screen stays underneath.
        reasons.tapRow(2, R.id.title)
        assertTrue(AppDriver.follow(options) is AdvantageActivity)
        reasons.tapRow(3, R.id.title)
        assertTrue(AppDriver.follow(options) is CancelOtherReasonActivity)
        reasons.tapRow(1, R.id.title)
        val lowUsage = AppDriver.follow(options)!!
        assertTrue(lowUsage is LowUsageSuggestionPlaylistsActivity)
        val suggestions = lowUsage.view<RecyclerView>(R.id.list_view)
        until { (suggestions.adapter?.itemCount ?: 0) > 2 }
        AppDriver.run(500)
        assertTrue(AppDriver.texts(lowUsage).containsAll(listOf("Morning Coffee", "Samba na Rua")))
        // The cancel button is in the last row, after the suggested playlists, so the position is
        // itemCount − 1.
        suggestions.tapRow(suggestions.adapter!!.itemCount - 1, R.id.button_cancel)
        val why = AppDriver.follow(lowUsage)!!
        assertTrue(why is LowUsageReasonActivity)
        AppDriver.run(500)
        why.view<EditText>(R.id.reason_text).setText("I hardly listen these days")
        why.view<View>(R.id.button).performClick()
        val last = AppDriver.follow(why)!!
        assertTrue(last is PremiumSuggestionPlaylistActivity)
        val lastList = last.view<RecyclerView>(R.id.list_view)
        until { (lastList.adapter?.itemCount ?: 0) > 2 }
        lastList.tapRow(lastList.adapter!!.itemCount - 1, R.id.button_cancel)
        // The wait needs both the dialog and the server's switch back to freemium. The asserts
        // that follow check the texts and the canceled status.
        until { dialogTexts(last).isNotEmpty() && serverAccount(email).get("type").asString == "freemium" }
        assertTrue(dialogTexts(last).toString(), dialogTexts(last).containsAll(listOf(last.getString(R.string.cancelled_status), last.getString(R.string.cancelled_subscription_description))))
        assertEquals("freemium", serverAccount(email).get("type").asString)
        assertEquals("canceled", serverAccount(email).getAsJsonObject("sub").get("status").asString)
    }

    /** My subscription → change plan: a Premium subscriber is offered Super Premium, and the server now bills it. */
    @Test
    fun aPremiumSubscriberChangesToSuperPremium() {
        val email = "upgrader${System.nanoTime()}@example.com"
        val main = subscribedByCard(email)
        tapOverflow(main, R.string.menu_subscription)
        val info = AppDriver.follow(main)!!
        AppDriver.run(1000)
        info.view<View>(R.id.change_plan_button).performClick()
        val change = AppDriver.follow(info)!!
        assertTrue(change is ChangeSubscriptionActivity)
        // The change screen builds its subscribe button only once loaded, so the wait is on the
        // view being present.
        until { change.findViewById<View>(R.id.doSubscribeButton) != null }
        AppDriver.run(500)
        assertTrue(AppDriver.texts(change).contains("16.90"))
        change.view<View>(R.id.doSubscribeButton).performClick()
        val success = change.getString(R.string.upgrade_success_title)
        until { ShadowDialog.getLatestDialog()?.let { AppDriver.texts(it.window!!.decorView).contains(success) } == true }
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(success))
        // The server now bills the Super Premium monthly plan.
        assertEquals("droid_pagarme_superpremium_monthly_01690", serverAccount(email).getAsJsonObject("sub").get("plan").asString)
    }

    /** A subscription billed by a carrier cannot be changed in the app: "change plan" only explains why. */
    /** Logs in with e-mail from the overflow menu's "Log in"; the main screen it comes back to. */
    private fun logIn(email: String): MainActivity {
        // Logs in through the overflow's Log in with the same password used by signUp, then
        // follows back to the main screen.
        val main = start()
        tapOverflow(main, R.string.menu_auth)
        val identification = AppDriver.follow(main)!!
        assertTrue(identification is IdentificationActivity)
        AppDriver.run(500)
        identification.view<View>(2131362751).performClick()    // log in with e-mail
        AppDriver.run(500)
        identification.view<EditText>(R.id.email).setText(email)
        identification.view<EditText>(R.id.password).setText("secret1")
        AppDriver.run(500)
        identification.view<View>(2131362356).performClick()
        val main2 = AppDriver.follow(identification)!! as MainActivity
        AppDriver.run(1000)
        return main2
    }

    /** A post-paid partner coupon, once the partner's data is given and the user has signed up, is paid by card for the coupon's plan. */
    @Test
    fun aPostPaidCouponIsPaidByCardForTheCouponsPlan() {
        val email = "postpaid${System.nanoTime()}@example.com"
        val coupon = couponScreen()
        // Like the prepaid coupon, this one is checked, its terms accepted, and the partner's data
        // given before sign-up.
        coupon.view<EditText>(R.id.couponInputEditText).setText("TELCO-SUPER")
        until { coupon.view<View>(R.id.continueButton).isEnabled }
        coupon.view<CheckBox>(R.id.terms_check).isChecked = true
        coupon.view<View>(R.id.continueButton).performClick()
        AppDriver.run(1000)
        coupon.view<EditText>(R.id.inputEditText).setText("52998224725")
        coupon.view<View>(R.id.continueButton).performClick()
        val identification = AppDriver.follow(coupon)!!
        AppDriver.run(500)
        signUp(identification, email)
        // Two follows: from the login screen to the main screen, and from there back to the coupon
        // screen.
        val back = AppDriver.follow(AppDriver.follow(identification)!!)!!
        val checkout = AppDriver.follow(back)!!
        // Unlike the prepaid coupon, the coupon screen goes on to the card checkout for the
        // coupon's plan, passed as the plan_sku extra.
        assertTrue(checkout is PagarMeCheckoutActivity)
        assertEquals("partner_superpremium_monthly", checkout.intent.getStringExtra("plan_sku"))
        AppDriver.run(1000)
        // The checkout must show the coupon's plan, Super Premium, and its price of R$ 19,90 a
        // month.
        assertTrue(AppDriver.texts(checkout).containsAll(listOf("Subscribe to Super Premium", "Subscribe for R$ 19,90 a month")))
        pay(checkout, "4111111111111111")
        until { dialogTexts(checkout).isNotEmpty() }
        val sub = serverAccount(email).getAsJsonObject("sub")
        // The server keeps both the coupon's plan and the coupon code on the subscription.
        assertEquals("partner_superpremium_monthly" to "TELCO-SUPER", sub.get("plan").asString to sub.get("coupon").asString)
    }

    @Test
    fun aCarrierBilledSubscriptionCannotBeChangedHere() {
        // The seeded account's subscription is a carrier-billed plan.
        val main2 = logIn("carla@example.com")
        tapOverflow(main2, R.string.menu_subscription)
        val info = AppDriver.follow(main2)!!
        AppDriver.run(1000)
        // Change plan only shows a dialog with the carrier explanation. No new screen opens within
        // 1 s, and the plan on the server stays as it was.
        info.view<View>(R.id.change_plan_button).performClick()
        AppDriver.run(500)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver.texts(dialog.window!!.decorView).contains(info.getString(R.string.upgrade_invalid_integrator_carrier_description)))
        assertTrue(AppDriver.follow(info, 1000) == null)
        assertEquals("partner_premium_monthly", serverAccount("carla@example.com").getAsJsonObject("sub").get("plan").asString)
    }

    /**
     * The showcase is added as a child of the window's decor view. The last such child is taken,
     * and its first child is used as the card.
     */
    private fun tourCard(main: Activity): View {
        until { FancyShowCaseView.isVisible(main) }
        val root = main.window.decorView as ViewGroup
        return ((0 until root.childCount).map { root.getChildAt(it) }.last { it is FancyShowCaseView } as ViewGroup).getChildAt(0)
    }

    private fun swipeLeft(card: View) {
        val t = SystemClock.uptimeMillis()
        // Four events with one down time t, 15 ms apart (0, 15, 30, 45 ms), all at y 500. x goes
        // 600, 400, 200, 100, a 500 px move to the left.
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 100f)
                .forEachIndexed { i, (action, x) -> card.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 15L, action, x, 500f, 0)) }
        AppDriver.run(300)
    }

    /** Opened by intent (nothing in the app starts it): the 7-day trial is taken on the server; the account is then limited, and the end of the tour reminds of the days left. */
    @Test
    fun aSevenDayTrialIsTakenAndTheTourEndRemindsOfTheDaysLeft() {
        // nanoTime keeps the device id, and so the new account, unique on every run.
        val device = "trial" + System.nanoTime()
        val splash = AppDriver.launch(SplashActivity::class.java)
        Settings.Secure.putString(splash.contentResolver, Settings.Secure.ANDROID_ID, device)    // a device of its own: a new FREE account
        splash.findViewById<View>(R.id.k_initial_screen_try)!!.performClick()
        val main = AppDriver.follow(splash, 20000) as MainActivity
        until { main.window.decorView.findViewById<View>(R.id.btn_ok) != null }
        main.window.decorView.findViewById<View>(R.id.btn_ok).performClick()    // the first day's welcome
        until { FancyShowCaseView.isVisible(main) }                               // the tour of the tabs
        // The trial screen is launched directly while the tour of the tabs is still up.
        val trial = AppDriver.launch(TrialSubscriptionActivity::class.java)
        AppDriver.run(500)
        trial.view<View>(R.id.btn_try_trial).performClick()
        assertTrue(AppDriver.follow(trial) is MainActivity)
        // The account is found by this device's key in its devices object. It must be on the
        // seven-day trial plan with status trialing.
        val account = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
                .first { it.getAsJsonObject("devices").has(device) }
        assertEquals("superplayer_trial_7d", account.getAsJsonObject("sub").get("plan").asString)
        assertEquals("trialing", account.getAsJsonObject("sub").get("status").asString)
        // At most ten swipes, each made only while buttonUnderstood is hidden. The card is looked
        // up again before each check and swipe.
        repeat(10) { if (tourCard(main).findViewById<View>(R.id.buttonUnderstood).visibility != View.VISIBLE) swipeLeft(tourCard(main)) }
        tourCard(main).findViewById<View>(R.id.buttonUnderstood).performClick()
        // Closing the tour opens the reminder within 5 s. The days shown must be 6 or 7.
        val reminder = AppDriver.follow(main, 5000)!!
        assertTrue(reminder is TrialRemainingDaysActivity)
        val days = reminder.view<TextView>(R.id.trial_remaining_days_number_text).text.toString().toInt()
        assertTrue("$days", days in 6..7)
    }
}
