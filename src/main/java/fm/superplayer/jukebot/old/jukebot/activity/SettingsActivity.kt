/*
 * Fills a settings screen from the cached account and links to the downloads screen. onCreate
 * injects dependencies, sets the content view and toolbar, and wires the manageDownloads tap to
 * ManageDownloadsActivity. Account data arrives only later, through the subscription made in
 * onSubscribable. A successful load passes the account to per-section setup methods that fill or
 * hide the profile, plan label, email and phone. A failed load closes the screen and shows an
 * error toast.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.old.jukebot.view.ProfilePictureView

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import javax.inject.Inject

open class SettingsActivity : BaseActivity() {

    @Inject protected lateinit var accountCache: SingleCache<Account>
    @Inject protected lateinit var communicationRole: CommunicationRole

    /**
     * Each view is looked up lazily, so its first access must come after setContentView in
     * onCreate.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar_settings) }
    private val userLayout by lazy { findViewById<View>(R.id.userLayout) }
    private val profilePicture by lazy { findViewById<ProfilePictureView>(R.id.profilePicture) }
    private val nameView by lazy { findViewById<TextView>(R.id.nameView) }
    private val phoneContainer by lazy { findViewById<LinearLayout>(R.id.phoneContainer) }
    private val phoneView by lazy { findViewById<TextView>(R.id.phoneView) }
    private val userType by lazy { findViewById<TextView>(R.id.userType) }
    private val emailContainer by lazy { findViewById<LinearLayout>(R.id.emailContainer) }
    private val emailView by lazy { findViewById<TextView>(R.id.emailView) }
    private val manageDownloads by lazy { findViewById<TextView>(R.id.manageDownloads) }

    companion object {

        fun start(context: Context) {
            context.startActivity<SettingsActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        manageDownloads.setOnClickListener { ManageDownloadsActivity.startActivity(this@SettingsActivity) }
    }

    override fun onSubscribable() {
        // On success the account goes to setupViews. On error the activity finishes and shows the
        // generic error message instead of leaving empty fields.
        addSubscription(accountCache.get()
                .saveMainThread()
                .subscribe({ account ->
                    setupViews(account)
                }, {
                    finish()
                    toast(R.string.msg_error_generic)
                }))
    }

    /**
     * A null account skips every setup call, so all views keep whatever state the layout gives
     * them.
     */
    private fun setupViews(account: Account?) {

        account?.let { setupFacebookUser(it) }

        account?.let { setupSubscription(it) }

        account?.let { setupEmail(it) }

        account?.let { setupPhone(it) }
    }

    private fun setupSubscription(userData: Account) {
        userType.text = stringByPlan(userData.currentPlan, userData.devicePlan)
    }

    private fun setupFacebookUser(userData: Account) {
        // Both branches set visibility, so the profile block shows only when a Facebook user is
        // present.
        if (userData.facebookUser != null) {
            userLayout.visibility = View.VISIBLE
            nameView.text = userData.facebookUser?.name
            profilePicture.setProfileId(userData.facebookUser?.id)
        } else
            userLayout.visibility = View.GONE
    }

    private fun setupEmail(userData: Account) {
        // Only the else branch touches visibility, so with an email the container keeps its layout
        // visibility.
        if (userData.email != null) {
            emailView.text = userData.email
        } else
            emailContainer.visibility = View.GONE
    }

    private fun setupPhone(userData: Account) {
        // The safe call means a null user hides the phone container just as a null phone does.
        if (userData.user?.phone != null) {
            phoneView.text = userData.user?.phone
        } else
            phoneContainer.visibility = View.GONE
    }

    /**
     * FREE with a null or FREE device plan gives plan_free, while FREE with, say, a PREMIUM device
     * plan gives user_type_pending. PREMIUM_OLD, PREMIUM and SUPERPREMIUM each map to their own
     * label. A null current plan, or any value not listed, falls to else and also shows plan_free.
     */
    private fun stringByPlan(currentPlan: PlanType?, devicePlan: PlanType?): String = when (currentPlan) {
        PlanType.FREE ->
            when (devicePlan) {
                null, PlanType.FREE -> getString(R.string.plan_free)
                else -> getString(R.string.user_type_pending)
            }
        PlanType.PREMIUM_OLD -> getString(R.string.plan_premium_old)
        PlanType.PREMIUM -> getString(R.string.plan_premium)
        PlanType.SUPERPREMIUM -> getString(R.string.plan_superpremium)
        else -> getString(R.string.plan_free)
    }
}
