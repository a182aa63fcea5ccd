/*
 * Runs the app's main tabbed screen: a ViewPager of content pages under a TabLayout whose tabs are
 * rebuilt with custom views, plus a toolbar menu with search and an overflow popup. onCreate wires
 * the adapter, tab strip, page listener and adapter observer, replays the launch intent, picks a
 * starting tab and starts account checks that can open coupon, payment, subscription or
 * trial-reminder screens. Each selected page sets both the toolbar title and the play-tracking
 * source group. Tab positions come from flavorSetup: enabled tabs other than "search" map to pager
 * positions, while search is reached through the menu item. Once the menu exists, the
 * first-24-hours flow runs, then the initial tour, then the permission request.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.DataSetObserver
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.domain.usecases.SourceGroup
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TourFlavorCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.current.model.NotificationD2Event
import fm.superplayer.jukebot.current.model.SearchOpenEvent
import fm.superplayer.jukebot.current.presentation.search.SearchNavigator
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity
import fm.superplayer.jukebot.current.presentation.tabs.TabsAdapter
import fm.superplayer.jukebot.current.presentation.tour.TourFacade
import fm.superplayer.jukebot.current.presentation.tour.TourTab
import fm.superplayer.jukebot.current.utils.extensions.firstOpen
import fm.superplayer.jukebot.current.utils.extensions.getDaysFromToday
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication
import fm.superplayer.jukebot.current.utils.extensions.isConnected
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.extensions.unsubscribeIfNeeded
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.old.core.adapter.OverflowMenuAdapter
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.old.jukebot.push.IntentHandler
import fm.superplayer.jukebot.old.jukebot.push.IntentRequestManager
import fm.superplayer.jukebot.old.jukebot.utils.AccountCheckerHelper
import fm.superplayer.jukebot.old.metrics.events.lifecycle.ActivityDestroyedEvent
import fm.superplayer.jukebot.old.metrics.events.lifecycle.MainActivityCreatedEvent
import fm.superplayer.jukebot.old.api.model.PlanType

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.AlertDialogBuilder
import org.jetbrains.anko.browse
import org.jetbrains.anko.toast

import rx.Observable
import rx.Subscription

class MainActivity : NowPlayingActivity() {

    companion object {
        /**
         * Intent extra key holding a plan SKU; processSubscriptionAfterAccountCreationIfNeeded
         * reads it to route to payment or subscription.
         */
        const val PLAN_SKU = "PLAN_SKU"
    }

    @Inject lateinit var tabsAdapter: TabsAdapter
    @Inject lateinit var overflowAdapter: OverflowMenuAdapter
    @Inject lateinit var tourFacade: TourFacade
    @Inject lateinit var tourCache: TourFlavorCache
    @Inject lateinit var accountRepository: SingleCache<Account>
    @Inject lateinit var downloadedPlaylistRepository: DownloadedPlaylistRepository
    @Inject lateinit var playTrackingProviderUseCase: PlayTrackingProviderUseCase
    @Inject lateinit var preferencesCache: PreferencesCache
    @Inject lateinit var intentRequestManager: IntentRequestManager
    @Inject lateinit var searchNavigator: SearchNavigator

    private val tabs: TabLayout by lazy { findViewById<TabLayout>(R.id.tabs) }
    private val viewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    /**
     * Set on every onResume and cancelled in onStop, so a pending one-second timer never outlives
     * the visible activity.
     */
    private lateinit var timerSubscription: Subscription

    /**
     * Toolbar search item view, captured in a posted runnable after menu inflation; it stays null
     * until then and is used as the search target in the tour.
     */
    var searchMenuItemView: View? = null

    /**
     * When this is null, nbPages falls back to 3, every tab lookup returns 0 and getTourTabs
     * returns an empty list, so no tour is shown.
     */
    var flavorSetup: FlavorSetup? = null

    override val layoutId: Int get() = R.layout.activity_main

    override val mainComponents: Array<View> get() = arrayOf(viewPager)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so the lateinit fields read below are set.
        component.inject(this)

        super.onCreate(savedInstanceState)

        superplayerApplication.onActivityCreated(this)
        EventBus.getDefault().post(MainActivityCreatedEvent())


        // Without a connection, turn on offline mode if the feature is available
        if (!isConnected()) {
            // The error callback is empty, so a failed check leaves the offline flag as it was.
            featureValidator
                    .isEnabled(PremiumFeature.OFFLINE_MODE)
                    .saveMainThread()
                    .subscribe({
                        preferencesCache.offlineModeEnabled = true
                    }, {})
        }

        viewPager.adapter = tabsAdapter

        tabs.setupWithViewPager(viewPager)

        // Counts enabled tabs except "search". For example, five tabs with one disabled and one
        // being search give 3 pages, and all are kept alive offscreen.
        val nbPages = flavorSetup?.tabs?.availableTabs
                ?.filter { it.enabled && it.tabID != "search" }
                ?.size ?: 3

        viewPager.offscreenPageLimit = nbPages

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@MainActivity.onPageSelected(position)
            }
        })

        // Any adapter change rebuilds the custom tab views, which setupWithViewPager alone would
        // replace with plain titles.
        tabsAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                recreateTabs()
            }
        })

        recreateTabs()

        // Feeds the launch intent through the same path as later intents, so notification clicks
        // and deeplinks work on a cold start too.
        onNewIntent(intent)
        defineFirstSelectedTab()

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                IntentFilter("fm.superplayer.jukebot.old.jukebot.service.NO_SPACE"))

        // The account and playlist check runs only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            AccountCheckerHelper(this, accountRepository, downloadedPlaylistRepository, communicationRole)
                    .subscribeAccountAndPlaylistNumberCheck()
        }

        verifyTrialExpiration()
        processSubscriptionByCouponIfNeeded()
        processSubscriptionAfterAccountCreationIfNeeded()
    }

    private fun processSubscriptionByCouponIfNeeded() {
        val couponCarrier = intent.getParcelableExtra<CouponStatus>("CARRIER")

        if (couponCarrier != null) {
            // A paying account gets an explanatory dialog instead of the coupon flow. A null
            // account or a failed lookup both fall through to the coupon screen.
            accountRepository.get().saveMainThread().subscribe({
                if (it != null && it.plan != PlanType.FREE) {
                    AlertDialogBuilder(this).apply {
                        title(R.string.coupon_already_subscriber_title)
                        message(R.string.coupon_already_subscriber_message)
                        negativeButton(R.string.understood) { }
                    }.show()
                } else {
                    openSubscriptionByCoupon(couponCarrier)
                }
            }, {
                openSubscriptionByCoupon(couponCarrier)
            })
        }
    }

    private fun processSubscriptionAfterAccountCreationIfNeeded() {
        // The safe cast turns a non-String extra into null, which skips the whole flow.
        val planSku = intent.getSerializableExtra(PLAN_SKU) as? String

        if (planSku != null) {
            // Free accounts go to payment for the given SKU and any other plan goes to the
            // subscription screen. A null account does nothing, and a lookup error shows a generic
            // snackbar.
            accountRepository.get().saveMainThread().subscribe({
                if (it != null) {
                    when (it.currentPlan) {
                        PlanType.FREE -> subscriptionNavigator?.startPaymentActivity(planSku, null)
                        else -> subscriptionNavigator?.startSubscriptionActivity()
                    }
                }
            }, {
                snackbar(R.string.msg_error_generic)
            })
        }
    }

    private fun openSubscriptionByCoupon(coupon: CouponStatus) {
        SubscriptionByCouponActivity.startMe(this, coupon)
    }

    /**
     * Offline mode always starts on "yourCollection". The first launch uses the flavor's start tab
     * and clears the first-open flag, so later launches start on "highlights". onPageSelected is
     * called directly because the ViewPager listener may not fire when the item is already
     * current.
     */
    private fun defineFirstSelectedTab() =
            if (preferencesCache.offlineModeEnabled) {
                val buyYourTabPosition = getTabPositionFromTabId("yourCollection")
                viewPager.currentItem = buyYourTabPosition
                onPageSelected(buyYourTabPosition)
            } else {
                if (application.firstOpen) {
                    application.firstOpen = false

                    val tabPosition = getTabPositionFromTabId(flavorSetup?.tabs?.startTabID ?: "")
                    viewPager.currentItem = tabPosition
                    onPageSelected(tabPosition)
                } else {
                    val newAwesomeTabPosition = getTabPositionFromTabId("highlights")
                    viewPager.currentItem = newAwesomeTabPosition
                    onPageSelected(newAwesomeTabPosition)
                }
            }

    /**
     * Returns the index among enabled, non-search tabs, or 0 when there is no match or flavorSetup
     * is null. For example, tabs [explore, search, highlights, yourCollection(disabled)] filter to
     * [explore, highlights], so "highlights" gives 1 and "yourCollection" gives 0.
     */
    private fun getTabPositionFromTabId(tabId: String): Int {
        flavorSetup?.let {
            val allTabs = it.tabs.availableTabs
            val selectedTabs = allTabs.filter { it.enabled && it.tabID != "search" }
            if (selectedTabs.isNotEmpty()) {
                selectedTabs.forEachIndexed { index, tab ->
                    if (tab.tabID == tabId) {
                        return index
                    }
                }
            }
        }

        return 0
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkMessage(intent)
    }

    @SuppressLint("InflateParams")
    private fun recreateTabs() {
        // Clears the tabs first so that repeated calls, from the observer or a configuration
        // change, do not add duplicates.
        tabs.removeAllTabs()

        for (position in 0 until tabsAdapter.count) {
            val pageTitle = tabsAdapter.getPageTitle(position)

            // Inflated with no parent, since TabLayout attaches the view itself. This is what the
            // InflateParams suppression covers.
            val tabCustomView = layoutInflater.inflate(R.layout.layout_tab, null)
            val textViewTitle = tabCustomView.findViewById<TextView>(R.id.tabTxtLabel)
            textViewTitle.text = pageTitle

            val newTab = tabs.newTab()
            newTab.customView = tabCustomView
            tabs.addTab(newTab)
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        super.onServiceConnected(name, service)
        // A null service counts as having no tracks, so player fragments refresh only when a
        // connected service reports loaded tracks.
        if (playerService?.hasLoadedTracks() ?: false) {
            updatePlayerFragments()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The current page is saved and restored around the rebuild so a rotation keeps the user
        // on the same tab. notifyDataSetChanged also reaches the observer registered in onCreate.
        val position = viewPager.currentItem
        tabsAdapter.notifyDataSetChanged()
        recreateTabs()
        viewPager.currentItem = position
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        // Posted so the menu's action views exist before findViewById looks them up. Orientation
        // stays locked until the first-24-hours flow reports back, then the tour starts 800 ms
        // after rotation is allowed again.
        Handler().post {
            searchMenuItemView = findViewById(R.id.action_search)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

            first24Hours.showFirst24HoursStart {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

                Handler().postDelayed({
                    showInitialTour()
                }, 800)
            }
        }
        return true
    }

    private fun createOverflowMenu(anchor: View) {
        val anchorHeight = anchor.height
        val anchorParentHeight = (anchor.parent as View).height
        val optionListPopup = ListPopupWindow(this)
        // Lets the adapter close this popup when an item is chosen.
        overflowAdapter.dismissCallback = {
            optionListPopup.dismiss()
        }
        optionListPopup.setAdapter(overflowAdapter)
        optionListPopup.anchorView = anchor
        optionListPopup.isModal = true
        optionListPopup.width = resources.getDimensionPixelSize(R.dimen.menu_popup_width)
        optionListPopup.height = FrameLayout.LayoutParams.WRAP_CONTENT
        // Shifts the popup up by the anchor's height so it opens over the menu button instead of
        // below it.
        optionListPopup.verticalOffset = -anchorHeight
        // Centres on the toolbar's height difference. For example, parent 56 and anchor 48 give
        // -(8)/2 = -4, and parent 57 with anchor 48 gives -4 as well, because integer division
        // truncates.
        optionListPopup.horizontalOffset = -(anchorParentHeight - anchorHeight) / 2
        optionListPopup.setDropDownGravity(Gravity.END or Gravity.CENTER_HORIZONTAL)
        optionListPopup.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                onClickSearch(); true
            }
            R.id.action_more -> {
                // The overflow item's view serves as the anchor because a MenuItem itself has no
                // position.
                val anchorView: View = findViewById(R.id.action_more)
                createOverflowMenu(anchorView)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onClickSearch() {
        // Search needs the network, so offline mode shows a toast and posts no search event.
        if (!preferencesCache.offlineModeEnabled) {
            EventBus.getDefault().post(SearchOpenEvent())
            searchNavigator.navigate(this)
        } else {
            toast(R.string.not_available_offline_mode)
        }
    }

    override fun onResume() {
        super.onResume()

        // The overflow item list is refreshed on each resume so it reflects any state changes made
        // while the activity was away.
        overflowAdapter.updateItemList()

        // The emission and the error are ignored. Only completion, one second after resume,
        // triggers the subscription check.
        timerSubscription = Observable.timer(1, TimeUnit.SECONDS).subscribeOnIo().subscribe({}, {}, {
            subscriptionNavigator?.subscriptionIfNeeded()
        })
    }

    private fun showInitialTour() {
        val tourList = getTourTabs()

        if (tourList.isNotEmpty()) {
            // The flag stores what showInitialTour returns, so it becomes true only when the
            // facade reports the tour as shown. Trial days and permissions follow from the tour's
            // callback. An empty tour list skips both branches, including the permission request.
            if (!tourCache.wasInitialTourShown) {
                tourCache.wasInitialTourShown =
                        tourFacade.showInitialTour(tourList) {
                            showTrialRemainingDaysIfNeeded()
                            askPermissions()
                        }
            } else {
                askPermissions()
            }
        }
    }

    private fun getTourTabs(): List<TourTab> {
        val tourTabList = mutableListOf<TourTab>()
        flavorSetup?.let {
            val allTabs = it.tabs.availableTabs
            val enabledTabs = allTabs.filter { it.enabled }
            val selectedTabs = enabledTabs.filter { it.tabID != "search" }

            // Pairs each tab-strip position with the filtered tab list by index. Tabs without a
            // custom view are skipped.
            for (index in selectedTabs.indices) {
                val tab = tabs.getTabAt(index)
                tab?.customView?.let { view ->
                    tourTabList.add(
                            TourTab(
                                    view,
                                    selectedTabs[index].tabID
                            )
                    )
                }
            }

            // Search is appended last, and only if it is enabled and its menu view has already
            // been captured.
            val search = enabledTabs.firstOrNull { it.tabID == "search" }

            search?.let {
                val searchView = searchMenuItemView
                if (searchView != null) {
                    tourTabList.add(TourTab(searchView, it.tabID))
                }
            }
        }

        return tourTabList
    }

    private fun showTrialRemainingDaysIfNeeded() {
        accountRepository.get().saveMainThread().subscribe({
            if (it != null && it.isLimited()) {
                // A missing subscription or trial end date yields 0 days, so no screen opens.
                // Lookup errors are ignored.
                val remainingDays = it.subscription?.trialFinishAt?.getDaysFromToday()?.toInt() ?: 0
                if (remainingDays > 0) {
                    TrialRemainingDaysActivity.start(this, remainingDays)
                }
            }
        }, {

        })
    }

    private fun verifyTrialExpiration() {
        accountCache.get().saveMainThread().subscribe({
            if (it != null) {
                // Only trials without a credit card are considered. Each of the 1, 2 and 3 day
                // marks has its own one-shot flag that is cleared when the screen is shown. For
                // example, 2 days left with isTwoDaysLeft true sets the flag to false and shows
                // the screen with 2. Any other day count shows nothing.
                val isTrialLimited = it.subscription?.isTrialWithoutCreditCard() ?: false

                if (isTrialLimited) {
                    val trialFinishAt = it.subscription?.trialFinishAt

                    val finishedDaysFromToday = trialFinishAt?.getDaysFromToday()

                    if (finishedDaysFromToday != null) {
                        var showScreen = false

                        when (finishedDaysFromToday) {
                            1L -> {
                                if (trialCache.isOneDayLeft) {
                                    trialCache.isOneDayLeft = false
                                    showScreen = true
                                }
                            }
                            2L -> {
                                if (trialCache.isTwoDaysLeft) {
                                    trialCache.isTwoDaysLeft = false
                                    showScreen = true
                                }
                            }
                            3L -> {
                                if (trialCache.isThreeDaysLeft) {
                                    trialCache.isThreeDaysLeft = false
                                    showScreen = true
                                }
                            }
                        }

                        if (showScreen) {
                            showTrialExpiringScreen(finishedDaysFromToday.toInt())
                        }
                    }
                }
            }
        }, {

        })
    }

    private fun showTrialExpiringScreen(daysLeft: Int) {
        TrialRemainingDaysActivity.start(this, daysLeft)
    }

    override fun onStop() {
        // Not yet initialized when the activity stops without having been resumed.
        if (::timerSubscription.isInitialized) timerSubscription.unsubscribeIfNeeded()
        super.onStop()
    }

    private fun onPageSelected(position: Int) {
        // Tab id and title come from the adapter at the same position, keeping tracking and the
        // toolbar title in step.
        val tabId = tabsAdapter.tabId(position)

        setupPlayTracking(tabId)

        val title = tabsAdapter.title(position)
        toolbar.setTitle(title)
    }

    private fun setupPlayTracking(tabId: String) {
        // Any unrecognised id, including "search", is tracked as SEARCH.
        val sourceGroup = when (tabId) {
            "explore" -> SourceGroup.EXPLORE
            "highlights" -> SourceGroup.HIGHLIGHTS
            "promotions" -> SourceGroup.PROMOTIONS
            "yourCollection" -> SourceGroup.YOUR_COLLECTION
            else -> SourceGroup.SEARCH
        }

        playTrackingProviderUseCase.updateGroupSource(sourceGroup)
    }

    private fun checkMessage(intent: Intent) {
        // The action is cleared after posting so the same Intent object, if handled again, does
        // not report the click twice.
        if (intent.action == "track_notification_2d_click") {
            EventBus.getDefault().post(NotificationD2Event(EventAction.CLICK))
            intent.action = null
        }

        val deeplink = IntentHandler(intent).deeplink
        if (deeplink.isNotEmpty()) {
            // The link opens in a browser without starting a new task.
            browse(deeplink, false)
        }
    }

    /**
     * Shows a confirmation dialog whenever the local NO_SPACE broadcast arrives. Its confirm
     * action does nothing beyond closing.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ConfirmationDialog(this@MainActivity, {
            }, this@MainActivity.getString(R.string.no_space_title),
                    this@MainActivity.getString(R.string.no_space_description),
                    this@MainActivity.getString(R.string.no_space_ok)).show()
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered here, matching its registration in onCreate, so no
        // broadcast can reach a destroyed activity.
        EventBus.getDefault().post(ActivityDestroyedEvent())
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)

        super.onDestroy()
    }


}
