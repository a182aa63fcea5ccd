/*
 * Hosts the plan-change screen and carries out the plan change the user picks. attachFragment
 * loads the account, records the current plan, a result handler and the downgrade flag, then adds
 * the fragment, which calls back onClickChangePlan. A downgrade with many downloaded playlists is
 * confirmed in a dialog first. startPlanUpdate then sends the checkout, posts tracking events and
 * passes the invoice to the handler.
 */
package fm.superplayer.jukebot.presentation.subscription

import android.content.Context
import android.content.Intent
import android.widget.Toast
import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.OldSubscriptionPlan
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.api.model.Checkout
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.old.metrics.events.subscription.PayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.SubscriptionChangeEvent
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity
import fm.superplayer.jukebot.old.subscription.utils.UpgradeResultHandler
import org.greenrobot.eventbus.EventBus

class ChangeSubscriptionActivity : OneFragmentSubscriptionActivity(), ChangeSubscriptionFragment.OnClickChangePlanListener {
    private var upgradeResultHandler: UpgradeResultHandler? = null
    /**
     * Must be set before onClickChangePlan takes the downgrade path, or reading it throws.
     */
    lateinit var downloadPlayListRepository: DownloadedPlaylistRepository

    /**
     * True only when the current plan is SUPERPREMIUM. It stays false until the account has
     * loaded.
     */
    private var isDowngrade: Boolean = false
    /**
     * Set only once an account loads, so trackSubscription checks isInitialized before reading it.
     */
    private lateinit var oldSubscriptionPlan: OldSubscriptionPlan

    companion object {
        fun startMe(context: Context) {
            val intentMe = Intent(context, ChangeSubscriptionActivity::class.java)
            context.startActivity(intentMe)
        }
    }

    override val contentView: Int
        get() = R.layout.activity_one_fragment

    override fun injectMe() {
        FlavorScreensComponent.Initializer.init(this)
                .inject(this)
    }

    override fun attachFragment() {
        // If the account comes back null, no fragment is added and every field keeps its default.
        accountRepository.get()
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribeOnce { account ->
                    if (account != null) {
                        val userPlan = account.currentPlan
                        // A missing subscription gives an empty old plan name.
                        oldSubscriptionPlan = OldSubscriptionPlan(userPlan, account.subscription?.plan ?: "")
                        upgradeResultHandler = UpgradeResultHandler(this, userPlan)
                        isDowngrade = userPlan == PlanType.SUPERPREMIUM
                        // The fragment receives true only for PREMIUM users.
                        fragmentManager.beginTransaction()
                                .add(R.id.wr_container, ChangeSubscriptionFragment.new(userPlan == PlanType.PREMIUM))
                                .commit()
                    }
                }
    }

    override fun onClickChangePlan(plan: SubscriptionPlan) {
        plan.sku
        if (isDowngrade) {
            downloadPlayListRepository.playlistListObservable
                    .observeOnMainThread()
                    .subscribeOnce { downloadedPlaylists ->
                        when {
                            // With 4 downloaded playlists the dialog opens. With 3 or fewer the
                            // update starts directly.
                            downloadedPlaylists.size > 3 -> openConfirmationDowngradeDialog(downloadedPlaylists.size, plan)
                            else -> startPlanUpdate(plan)
                        }
                    }
        } else {
            startPlanUpdate(plan)
        }
    }

    private fun openConfirmationDowngradeDialog(downloadedPlaylistCount: Int, plan: SubscriptionPlan) {
        // The playlist count is formatted into the description so the user sees how many are
        // affected.
        val description = String.format(getString(R.string.upgrade_confirmation_description), downloadedPlaylistCount)
        // The positive button runs the update. The negative button only closes the dialog.
        ConfirmationDialog(this,
                { startPlanUpdate(plan) },
                {},
                title = getString(R.string.upgrade_confirmation_title),
                positiveBtnTxt = getString(R.string.change),
                negativeBtnTxt = getString(R.string.cancel),
                description = description
        )
                .show()
    }

    private fun startPlanUpdate(plan: SubscriptionPlan) {
        // Loading is started before the request, and both callbacks stop it.
        startLoading()
        accountRepository.upgradePlan(Checkout(plan, null))
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribeOnce(
                        { invoiceInfo ->
                            trackSubscription(plan)
                            // Both events are posted before loading stops and before the result is
                            // handled.
                            trackPayment(plan)
                            stopLoading()
                            // upgradeResultHandler is null if the account never loaded, in which
                            // case the invoice is ignored.
                            upgradeResultHandler?.handle(invoiceInfo!!, plan.type)
                        },
                        { error ->
                            stopLoading()
                            // Any error only shows a generic toast. Nothing is tracked and the
                            // plan is unchanged here.
                            Toast.makeText(this, fm.superplayer.jukebot.R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
                        })
    }

    private fun trackSubscription(plan: SubscriptionPlan) {
        if (::oldSubscriptionPlan.isInitialized) {
            EventBus.getDefault().post(SubscriptionChangeEvent(
                    newPlan = plan,
                    oldPlanType = oldSubscriptionPlan.type,
                    oldPlanName = oldSubscriptionPlan.name
            ))
        }
    }

    private fun trackPayment(plan: SubscriptionPlan) {
        // Posts the plan's sku and price together with the fixed values "unknown" and true.
        EventBus.getDefault().post(PayEvent(plan.sku, plan.price, "unknown", true))
    }
}
