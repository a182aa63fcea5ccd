/*
 * Declares the activity-level Dagger subcomponent that fills the @Inject members of each listed
 * activity. An activity calls init with itself. init asks the application-wide
 * ApplicationComponent for a child built from an ActivityModule wrapping that activity, plus fresh
 * instances of the five Flavor modules. The activity then passes itself to the matching inject
 * overload. The child sees every binding of its parent as well as its own modules, so activity
 * code can depend on application singletons and on the Activity, FragmentManager and Flavor
 * bindings together.
 */
package fm.superplayer.jukebot.current.injection

import androidx.appcompat.app.AppCompatActivity
import dagger.Subcomponent
import fm.superplayer.jukebot.FlavorApiModule
import fm.superplayer.jukebot.FlavorCacheModule
import fm.superplayer.jukebot.FlavorMappersModule
import fm.superplayer.jukebot.FlavorNavigatorModule
import fm.superplayer.jukebot.FlavorSmallWorkersModule
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthActivity
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordActivity
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.current.presentation.deeplink.DeepLinkActivity
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity
import fm.superplayer.jukebot.current.presentation.search.MultiSearchActivity
import fm.superplayer.jukebot.current.presentation.search.PlaylistSearchActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.current.presentation.subscription.CancelSubscriptionActivity
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity
import fm.superplayer.jukebot.current.presentation.subscription.TrialSubscriptionActivity
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity
import fm.superplayer.jukebot.old.jukebot.activity.AboutActivity
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity
import fm.superplayer.jukebot.old.jukebot.activity.SettingsActivity

@ActivityScope
@Subcomponent(
    modules = [ActivityModule::class,
        FlavorApiModule::class,
        FlavorCacheModule::class,
        FlavorMappersModule::class,
        FlavorNavigatorModule::class,
        FlavorSmallWorkersModule::class]
)
interface ActivityComponent {

    /**
     * AlbumDetailActivity calling inject(this) lands here because no other overload takes that
     * exact type.
     */
    fun inject(target: AlbumDetailActivity)

    fun inject(target: ArtistDetailActivity)

    fun inject(target: RelatedPlayableActivity)

    fun inject(target: AccessOptionsActivity)

    fun inject(target: EmailAuthActivity)

    fun inject(target: ForgotPasswordActivity)

    fun inject(target: PasswordAuthActivity)

    fun inject(target: PhoneAuthActivity)

    fun inject(target: FlavorConversionActivity)

    fun inject(target: DeepLinkActivity)

    fun inject(target: PlaylistDetailActivity)

    fun inject(target: CategoryPlaylistActivity)

    fun inject(target: FilterPlaylistsActivity)

    fun inject(target: PreferencesActivity)

    fun inject(target: MultiSearchActivity)

    fun inject(target: PlaylistSearchActivity)

    fun inject(target: SplashActivity)

    fun inject(target: CancelSubscriptionActivity)

    fun inject(target: SubscriptionExpiredActivity)

    fun inject(target: TrialRemainingDaysActivity)

    fun inject(target: TrialSubscriptionActivity)

    fun inject(target: PagarMeCheckoutActivity)

    fun inject(target: SubscriptionByCouponActivity)

    fun inject(target: AnonymousEnrollmentSuccessActivity)

    fun inject(target: CardActivity)

    fun inject(target: CpfActivity)

    fun inject(target: PromotionDetailActivity)

    fun inject(target: PromotionHistoryActivity)

    fun inject(target: MyPromotionsActivity)

    fun inject(target: PromotionStoriesActivity)

    fun inject(target: PromotionTeaserNotificationActivity)

    fun inject(target: UpgradeActivity)

    fun inject(target: UserPlaylistDetailActivity)

    /** OLD **/

    fun inject(target: IdentificationActivity)

    fun inject(target: BaseSubscriptionInfoActivity)

    fun inject(target: AboutActivity)

    fun inject(target: BlacklistActivity)

    fun inject(target: BrandedChannelActivity)

    fun inject(target: MainActivity)

    fun inject(target: ManageDownloadsActivity)

    fun inject(target: NowPlayingActivity)

    fun inject(target: SettingsActivity)

    companion object {
        // Every call builds a separate child component, so activity-scoped objects are shared only
        // among targets injected through the same returned instance. The superplayerApplication
        // extension supplies the application whose applicationComponent is the parent. This plus
        // call resolves to the ActivityComponent factory because it is the only plus whose first
        // parameter is an ActivityModule.
        fun init(activity: AppCompatActivity): ActivityComponent =
                activity.superplayerApplication
                        .applicationComponent
                        .plus(
                                ActivityModule(activity),
                                FlavorApiModule(),
                                FlavorCacheModule(),
                                FlavorMappersModule(),
                                FlavorNavigatorModule(),
                                FlavorSmallWorkersModule()
                        )
    }
}
