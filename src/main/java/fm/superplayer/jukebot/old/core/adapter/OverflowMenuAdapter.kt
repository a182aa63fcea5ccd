/*
 * Builds and draws an overflow menu whose entries depend on the cached account. Login state and
 * whether the plan has PREMIUM_OLD features pick one of four item sets. The account is read
 * asynchronously on construction and on each updateItemList call, and the result rebuilds the list
 * and refreshes the list view. getView binds each row, showing a switch for the offline entry and
 * otherwise running the item's action, then calls dismissCallback. Many actions are wrapped so
 * that while offline mode is on in preferencesCache they only show a toast.
 */
package fm.superplayer.jukebot.old.core.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import fm.superplayer.jukebot.BuildConfig
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch
import fm.superplayer.jukebot.current.utils.extensions.sendHelpEmail
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.logE
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.jukebot.activity.AboutActivity
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity
import fm.superplayer.jukebot.old.jukebot.activity.SettingsActivity
import fm.superplayer.jukebot.shared.AuthNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * The Activity is used to inflate rows, start screens and show toasts, so the adapter must not
 * outlive it.
 */
class OverflowMenuAdapter(private val context: Activity,
                           private val preferencesCache: PreferencesCache,
                           private val subscriptionNavigator: SubscriptionNavigator,
                           private val authNavigator: AuthNavigator,
                           private val accountCache: SingleCache<Account>,
):
        BaseAdapter() {

    /**
     * Filled in place by the setup methods and cleared first on each rebuild, so entries from an
     * earlier account state never pile up.
     */
    private var list: ArrayList<MenuItem> = ArrayList()
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Called after every row click, after the item's action or the switch toggle; when null,
     * clicks only do their own work.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Until the cache emits, the list is empty and getCount returns 0, so the menu starts blank.
     */
    init {
        updateItemList()
    }

    fun updateItemList(){
        // Errors are only logged, so the list keeps whatever it held before the failed read.
        accountCache.get().saveMainThread().subscribe(
                { updateItemListFunc(it) },
                { logE("OverflowMenu error", it) })
    }

    /**
     * A null account counts as plan FREE, not logged in and with no email, so it takes one of the
     * two anonymous branches depending on whether FREE has PREMIUM_OLD features.
     */
    private fun updateItemListFunc(it: Account?) {
        list.clear()

        val plan = it?.currentPlan ?: PlanType.FREE
        val email = it?.email
        val planIsSubscribed = plan.hasFeaturesOf(PlanType.PREMIUM_OLD)
        val isLoggedIn = it?.isLoggedIn ?: false

        // The four conditions cover every combination of the two booleans, so exactly one setup
        // method runs per rebuild.
        when {
            isLoggedIn && planIsSubscribed -> setupLoggedAndSubscribed(email)
            !isLoggedIn && planIsSubscribed -> setupAnonymousAndSubscribed(email)
            isLoggedIn && !planIsSubscribed -> setupLoggedNonSubscribed(email)
            !isLoggedIn && !planIsSubscribed -> setupAnonymousAndNonSubscribed(email)
        }

        // Without this the list view would keep the old count and rows after the rebuild.
        notifyDataSetChanged()
    }

    /**
     * Builds the logged-in, subscribed set of eight items, with subscription info instead of
     * subscribe and coupon entries.
     */
    private fun setupLoggedAndSubscribed(email: String?) {
        list.add(MenuItem(R.string.menu_my_account, context.offlineModeCheckAction {
            SettingsActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_subscription, context.offlineModeCheckAction {
            subscriptionNavigator.startSubscriptionInfoActivity()
        }, false))

        // The null action and true flag mark the offline row; getView toggles its switch instead
        // of running an action.
        list.add(MenuItem(R.string.menu_offline, null, true))

        list.add(MenuItem(R.string.preferences, {
            context.startActivity<PreferencesActivity>()
        }, false))

        list.add(MenuItem(R.string.menu_blacklist, context.offlineModeCheckAction {
            BlacklistActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_about, {
            AboutActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_help, { context.sendHelpEmail(email) }, false))

        list.add(MenuItem(R.string.menu_logout, context.offlineModeCheckAction {
            authNavigator.navigateToLogout()
        }, false))
    }

    /**
     * Builds the anonymous, subscribed set of six items: login replaces my account, and there is
     * no blacklist or logout.
     */
    private fun setupAnonymousAndSubscribed(email: String?) {
        list.add(MenuItem(R.string.menu_auth, context.offlineModeCheckAction {
            authNavigator.navigateToLogin()
        },  false))

        list.add(MenuItem(R.string.menu_subscription, context.offlineModeCheckAction {
            subscriptionNavigator.startSubscriptionInfoActivity()
        }, false))

        list.add(MenuItem(R.string.menu_offline, null, true))

        list.add(MenuItem(R.string.preferences, {
            context.startActivity<PreferencesActivity>()
        }, false))

        list.add(MenuItem(R.string.menu_about, {
            AboutActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_help, { context.sendHelpEmail(email) }, false))
    }

    /**
     * Builds the logged-in, non-subscribed set of nine items, offering subscribe and coupon
     * redemption instead of subscription info.
     */
    private fun setupLoggedNonSubscribed(email: String?) {
        list.add(MenuItem(R.string.menu_my_account, context.offlineModeCheckAction {
            SettingsActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_subscribe, context.offlineModeCheckAction {
            subscriptionNavigator.startSubscriptionActivity()
        }, false))

        list.add(MenuItem(R.string.menu_redeem_coupon, context.offlineModeCheckAction {
            SubscriptionByCouponActivity.startMe(context)
        }, false))

        list.add(MenuItem(R.string.menu_offline, null, true))

        list.add(MenuItem(R.string.preferences, {
            context.startActivity<PreferencesActivity>()
        }, false))

        list.add(MenuItem(R.string.menu_blacklist, context.offlineModeCheckAction {
            BlacklistActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_about, {
            AboutActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_help, { context.sendHelpEmail(email) }, false))

        list.add(MenuItem(R.string.menu_logout, context.offlineModeCheckAction {
            authNavigator.navigateToLogout()
        }, false))
    }

    /**
     * Builds the anonymous, non-subscribed set; only here do the entries differ by build flavor.
     */
    private fun setupAnonymousAndNonSubscribed(email: String?) {
        list.add(MenuItem(R.string.menu_auth, context.offlineModeCheckAction {
            authNavigator.navigateToLogin()
        }, false))

        // With no braces the check covers only the next add, so other flavors get no subscribe
        // entry.
        if(isSuperplayer())
        list.add(MenuItem(R.string.menu_subscribe, context.offlineModeCheckAction {
            subscriptionNavigator.startSubscriptionActivity()
        }, false))

        list.add(MenuItem(R.string.menu_redeem_coupon, context.offlineModeCheckAction {
            // The flavor is checked at click time; outside superplayer the coupon entry sends the
            // user to login instead.
            if(isSuperplayer()) {
                SubscriptionByCouponActivity.startMe(context)
            } else {
                authNavigator.navigateToLogin()
            }
        }, false))

        list.add(MenuItem(R.string.menu_offline, null, true))

        list.add(MenuItem(R.string.preferences, {
            context.startActivity<PreferencesActivity>()
        }, false))

        list.add(MenuItem(R.string.menu_about, {
            AboutActivity.start(context)
        }, false))

        list.add(MenuItem(R.string.menu_help, { context.sendHelpEmail(email) }, false))
    }

    /**
     * Rows look up their views lazily, once per inflated row, and the holder is stored in the
     * row's tag.
     */
    private class ViewHolder(val baseView: View) {
        val textView: TextView by lazy { baseView.findViewById<TextView>(R.id.overflow_menu_item_text) }
        val switch: SwitchCompat by lazy { baseView.findViewById<SwitchCompat>(R.id.overflow_menu_item_switch) }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        var holder: ViewHolder

        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.list_item_overflow_menu_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Only this adapter sets the tag, so a recycled row always carries a ViewHolder.
            holder = view.tag as ViewHolder
        }

        val item = list[position]

        // Both branches replace the click listener on every bind, so a recycled row never keeps
        // the action of its previous position.
        holder.textView.setText(item.stringId)
        if (item.switchActionEnabled) {
            holder.switch.visibility = View.VISIBLE
            (holder.switch as OfflineSwitch).toggleWithoutTriggerEvent()
            // A click anywhere on the row toggles the switch, then dismisses the menu.
            holder.baseView.setOnClickListener {
                holder.switch.toggle()
                dismissCallback?.invoke()
            }
        } else {
            holder.switch.visibility = View.GONE
            holder.baseView.setOnClickListener {
                // A null action just closes the menu.
                item.action?.invoke()
                dismissCallback?.invoke()
            }
        }

        return view
    }

    override fun getItem(position: Int): Any = list[position]

    override fun getCount(): Int = list.size

    /**
     * Ids are plain positions, so they change whenever a rebuild reorders or drops items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Compares the build flavor name; it drives the subscribe and coupon choices in the anonymous,
     * non-subscribed set.
     */
    private fun isSuperplayer() = BuildConfig.FLAVOR == "superplayer"

    // Wraps an action so that it only shows a toast while offline mode is on.
    private fun Context.offlineModeCheckAction(function: () -> Unit): () -> Unit {
        // The preference is read each time the item is clicked, not when the menu is built. For
        // example, turning offline mode on with the switch row makes a later tap on Blacklist show
        // the toast instead of opening the screen.
        return {
            if (preferencesCache.offlineModeEnabled) {
                toast(R.string.not_available_offline_mode)
            } else {
                function()
            }
        }
    }
}
