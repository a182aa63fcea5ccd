/*
 * Runs account flows end to end against the app and the server that AppDriver exposes. The flows
 * are e-mail log-in and sign-up, a wrong password, a pending account, log-out, Facebook, the newer
 * e-mail and password screens, and phone log-in by SMS code. Most tests start from the anonymous
 * tabs and reach the log-in screen through the main screen's overflow menu, whose rows are rebuilt
 * from overflowAdapter each time they are read. After each step a test polls with until, then
 * checks both the screens' texts and the server's account JSON, such as devices, reset and
 * confirmation counters, the provider name and the account type.
 */
package fm.superplayer.jukebot.old.account

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.facebook.AccessToken
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordActivity
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity
import org.robolectric.Shadows.shadowOf
import fm.superplayer.jukebot.current.presentation.splash.PreviewAppActivity
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountJobTest {

    @After
    fun processEnds() = AppDriver.end()

    /**
     * A getter, so AppDriver.device is read afresh on each use rather than captured when the test
     * instance is built.
     */
    private val device get() = AppDriver.device

    /** The Facebook session is process-wide: none is left behind for the next test. */
    @After
    fun facebookSessionEnds() = AccessToken.setCurrentAccessToken(null)

    /** A first start: the welcome's "try" leads to the tabs as an anonymous device. */
    private fun start(): MainActivity {
        val main = AppDriver.tryApp() as MainActivity
        AppDriver.run(1000)
        return main
    }

    private fun menu(main: MainActivity): List<View> {
        val adapter = main.overflowAdapter
        // Asks the adapter for every row with no view to reuse and a new FrameLayout as parent, so
        // the rows are built without the menu being opened on screen.
        return (0 until adapter.count).map { adapter.getView(it, null, FrameLayout(main)) }
    }

    private fun labels(main: MainActivity) = menu(main).map { it.findViewById<TextView>(R.id.overflow_menu_item_text).text.toString() }

    private fun tapOverflow(main: MainActivity, label: String): Activity {
        // Waits up to the default 10 seconds for the label; if it never appears, the first call
        // below throws NoSuchElementException.
        until { labels(main).contains(label) }
        menu(main).first { it.findViewById<TextView>(R.id.overflow_menu_item_text).text == label }.performClick()
        return AppDriver.follow(main)!!
    }

    /**
     * Parses the server's account list as a JSON array and returns the first object whose e-mail
     * equals the argument; it throws if no account matches.
     */
    private fun account(email: String): JsonObject = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray
            .map { it.asJsonObject }.first { it.get("email")?.takeIf { e -> !e.isJsonNull }?.asString == email }

    private fun type(id: Activity, field: Int, text: String) {
        // Sets the text directly, so no key events are generated.
        id.findViewById<TextView>(field).text = text
    }

    /** The overflow's "log in", then "log in with e-mail", filled in and sent. */
    private fun logInWithEmail(main: MainActivity, email: String, password: String): IdentificationActivity {
        val id = tapOverflow(main, "Log in") as IdentificationActivity
        AppDriver.logIn(id, email, password)
        return id
    }

    private fun until(millis: Long = 10000, done: () -> Boolean) {
        // The deadline is wall-clock time: with the default 10000, the loop calls
        // AppDriver.run(200) until done() is true or ten seconds have passed. It returns quietly
        // on timeout, so the caller's own assertion is what fails.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) AppDriver.run(200)
    }

    @Test
    fun logInWithEmailRestartsTheTabsLoggedIn() {
        val id = logInWithEmail(start(), "ana@example.com", "secret1")
        val main = AppDriver.follow(id) as MainActivity
        until { labels(main).contains("Log out") }
        assertTrue(labels(main).containsAll(listOf("My account", "Log out")))
        // The server records the device under the account, keyed by AppDriver.device.
        assertTrue(account("ana@example.com").getAsJsonObject("devices").has(device))
        val settings = tapOverflow(main, "My account")
        AppDriver.run(1000)
        // The settings screen must show both the e-mail and the free plan's label.
        assertTrue(AppDriver.texts(settings).containsAll(listOf("ana@example.com", settings.getString(R.string.plan_free))))
    }

    @Test
    fun aWrongPasswordIsRefusedAndForgotPasswordAsksTheServerForAResetMail() {
        val id = logInWithEmail(start(), "ana@example.com", "wrong-one")
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast())
        // A null from follow means the identification screen opened nothing new after the refusal.
        assertTrue(AppDriver.follow(id, 1000) == null)
        // The counter is read before the request, so the check below expects exactly one more
        // reset mail.
        val resets = account("ana@example.com").get("resetRequests").asInt
        id.findViewById<View>(R.id.forgot_password).performClick()
        AppDriver.run(500)
        id.findViewById<View>(R.id.send_email).performClick()
        until { AppDriver.texts(id).contains("E-mail sent") }
        assertEquals(resets + 1, account("ana@example.com").get("resetRequests").asInt)
    }

    @Test
    fun aPendingAccountIsRefusedAndResendsTheConfirmationMail() {
        val id = logInWithEmail(start(), "pending@example.com", "secret1")
        until { AppDriver.texts(id).contains("Confirm your e-mail") }
        val asked = account("pending@example.com").get("confirmationRequests").asInt
        // On the pending-account message, this button asks the server to send the confirmation
        // mail again.
        id.findViewById<View>(R.id.button).performClick()
        // Waits until the server's counter rises, then checks that it rose by exactly one.
        until { account("pending@example.com").get("confirmationRequests").asInt > asked }
        assertEquals(asked + 1, account("pending@example.com").get("confirmationRequests").asInt)
        assertTrue(AppDriver.follow(id, 1000) == null)
    }

    @Test
    fun signUpWithEmailNeedsTheTermsAndCreatesTheAccount() {
        // The nanoTime suffix makes the address new on each run, so the sign-up never meets an
        // existing account.
        val email = "new${System.nanoTime()}@example.com"
        val id = tapOverflow(start(), "Log in")
        AppDriver.run(500)
        id.findViewById<View>(R.id.nav_create_account).performClick()
        AppDriver.run(500)
        id.findViewById<View>(R.id.superplayer_create_account).performClick()
        AppDriver.run(500)
        type(id, R.id.email, email)
        type(id, R.id.password, "secret9")
        id.findViewById<View>(R.id.create_account).performClick()
        // The first attempt is made before the terms switch is on, and it must be refused with
        // this toast.
        assertEquals("Accept the terms of use to create your account", ShadowToast.getTextOfLatestToast())
        id.findViewById<View>(R.id.agree_with_switch).performClick()
        id.findViewById<View>(R.id.create_account).performClick()
        until { AppDriver.texts(id).contains("Account created") }
        // A new e-mail account is created with the type "freemium".
        assertEquals("freemium", account(email).get("type").asString)
        id.findViewById<View>(R.id.ok).performClick()
        val main = AppDriver.follow(id) as MainActivity
        until { labels(main).contains("Log out") }
        assertTrue(labels(main).contains("My account"))
    }

    /** Ana, then Carla, then Ana again, whose account the device used earlier, each log in and out. */
    @Test
    fun logOutReturnsToTheTabsLoggedOutAndAnEarlierAccountLogsInAgain() {
        var main = start()
        // Ana logs in a second time after Carla, so the loop also covers an account that the
        // device had used before.
        for (email in listOf("ana@example.com", "carla@example.com", "ana@example.com")) {
            main = AppDriver.follow(logInWithEmail(main, email, "secret1")) as MainActivity
            until { labels(main).contains("Log out") }
            val out = tapOverflow(main, "Log out")
            // Logging out is expected to pass through IdentificationActivity before a new main
            // screen follows.
            assertTrue(out is IdentificationActivity)
            main = AppDriver.follow(out) as MainActivity
            until { labels(main).contains("Log in") }
            assertTrue(!labels(main).contains("Log out"))
        }
    }

    @Test
    fun myAccountShowsTheFacebookNameEmailAndPlan() {
        val id = tapOverflow(start(), "Log in")
        AppDriver.run(500)
        id.findViewById<View>(R.id.facebook_login).performClick()
        val main = AppDriver.follow(id) as MainActivity
        until { labels(main).contains("My account") }
        val settings = tapOverflow(main, "My account")
        assertTrue(settings is SettingsActivity)
        AppDriver.run(1000)
        val texts = AppDriver.texts(settings)
        // The Facebook account's e-mail is taken from the screen, since the test does not choose
        // it.
        val email = texts.first { it.endsWith("@facebook.example") }
        assertTrue(texts.containsAll(listOf("Facebook user " + email.removePrefix("fb").removeSuffix("@facebook.example"), "Free")))
        assertEquals("facebook", account(email).get("providerName").asString)
    }

    /** The preview a login-required start opens (here by intent), then the newer e-mail and password screens sign a new address up. */
    @Test
    fun thePreviewsBeginLeadsThroughEmailAndPasswordToANewLoggedInAccount() {
        // start() runs first so that the app has got past the welcome before the preview is
        // launched on its own.
        start()
        val email = "preview${System.nanoTime()}@example.com"
        val preview = AppDriver.launch(PreviewAppActivity::class.java)
        // The preview pager must hold exactly four pages.
        assertEquals(4, preview.findViewById<ViewPager>(R.id.app_preview_view_pager).adapter!!.count)
        preview.findViewById<View>(R.id.button).performClick()
        val options = AppDriver.follow(preview)!!
        assertTrue(options is AccessOptionsActivity)
        options.findViewById<View>(R.id.btn_email_auth).performClick()
        val emailAuth = AppDriver.follow(options)!!
        type(emailAuth, R.id.emailEditText, email)
        emailAuth.findViewById<View>(R.id.emailButton).performClick()
        val password = AppDriver.follow(emailAuth)!!
        assertTrue(password is PasswordAuthActivity)
        assertTrue(AppDriver.texts(password).contains("By continuing you accept the terms of use."))
        type(password, R.id.password_edittext, "secret9")
        password.findViewById<View>(R.id.button).performClick()
        val main = AppDriver.follow(password) as MainActivity
        until { labels(main).contains("Log out") }
        // For an e-mail sign-up on these screens, the server stores the address itself as the
        // provider key.
        assertEquals(email, account(email).get("providerKey").asString)
    }

    /** The newer screens with a known address: a wrong password is refused, forgot password asks for a reset mail, the right one logs in. */
    @Test
    fun theNewerEmailScreensRefuseAWrongPasswordSendAResetMailAndLogAnaIn() {
        start()
        val options = AppDriver.launch(AccessOptionsActivity::class.java)
        options.findViewById<View>(R.id.btn_email_auth).performClick()
        val emailAuth = AppDriver.follow(options)!!
        type(emailAuth, R.id.emailEditText, "ana@example.com")
        emailAuth.findViewById<View>(R.id.emailButton).performClick()
        val refused = AppDriver.follow(emailAuth)!!
        // The screen after the e-mail step shows the address and "Login", which marks it as the
        // log-in form for a known address.
        assertTrue(AppDriver.texts(refused).containsAll(listOf("ana@example.com", "Login")))
        type(refused, R.id.password_edittext, "wrong-one")
        refused.findViewById<View>(R.id.button).performClick()
        // Waits until the password screen closes after the wrong password, then checks the toast
        // it left.
        until { refused.isFinishing }
        assertEquals("Something went wrong. Try again.", ShadowToast.getTextOfLatestToast())
        // The e-mail screen is still open, so its button yields a second, fresh password screen.
        emailAuth.findViewById<View>(R.id.emailButton).performClick()
        val password = AppDriver.follow(emailAuth)!!
        password.findViewById<View>(R.id.forgot_password_text_view).performClick()
        val forgot = AppDriver.follow(password)!!
        assertTrue(forgot is ForgotPasswordActivity)
        val resets = account("ana@example.com").get("resetRequests").asInt
        forgot.findViewById<View>(R.id.send_email_button).performClick()
        until { AppDriver.texts(forgot).contains("Check your e-mail to reset your password.") }
        assertEquals(resets + 1, account("ana@example.com").get("resetRequests").asInt)
        // The password screen stays open beneath ForgotPasswordActivity, so the right password is
        // typed there directly.
        type(password, R.id.password_edittext, "secret1")
        password.findViewById<View>(R.id.button).performClick()
        val main = AppDriver.follow(password) as MainActivity
        until { labels(main).contains("Log out") }
        assertTrue(account("ana@example.com").getAsJsonObject("devices").has(device))
    }

    @Test
    fun logInByPhoneGoesThroughTheSmsCodeToANewPhoneAccount() {
        // Builds "119" followed by eight digits from nanoTime; for example, 123456789012 %
        // 100000000 = 56789012 gives "11956789012", and padStart keeps leading zeros, so 4521
        // becomes "00004521".
        val phone = "119" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        val id = tapOverflow(start(), "Log in")
        AppDriver.run(500)
        id.findViewById<View>(R.id.account_kit_login).performClick()
        val sms = AppDriver.follow(id)!!
        assertTrue(sms is PhoneAuthActivity)
        type(sms, R.id.input_phone, phone)
        sms.findViewById<View>(R.id.send).performClick()
        AppDriver.run(1000)
        // The code is typed into the same screen after the phone step, and the same send button
        // submits it.
        type(sms, R.id.input_code, "123456")
        sms.findViewById<View>(R.id.send).performClick()
        until { sms.isFinishing }
        // Android hands the finished screen's result back to the fragment that asked for it.
        shadowOf(id).receiveResult(shadowOf(id).nextStartedActivityForResult.intent, shadowOf(sms).resultCode, null)
        val main = AppDriver.follow(id) as MainActivity
        until { labels(main).contains("Log out") }
        assertTrue(labels(main).contains("My account"))
        val account = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
                .first { it.get("phone")?.takeIf { p -> !p.isJsonNull }?.asString?.endsWith(phone) == true }
        assertEquals("firebase", account.get("providerName").asString)
    }
}
