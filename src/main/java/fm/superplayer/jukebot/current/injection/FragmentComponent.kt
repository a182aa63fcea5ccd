/*
 * Declares the Dagger subcomponent that injects fragments and dialogs, built as a child of the
 * application component from the host activity. The companion's init overloads all end in the
 * activity version, which creates a FragmentModule for that activity plus one instance of each
 * flavor module and asks the application component for the child. Callers then call the matching
 * inject method, which fills the fragment's injected members from the child graph together with
 * what the parent graph exposes. Both framework and androidx fragment types are accepted, so older
 * and newer screens share one entry point.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Activity
import android.app.Fragment

import androidx.appcompat.app.AppCompatActivity

import dagger.Subcomponent

import fm.superplayer.jukebot.FlavorApiModule
import fm.superplayer.jukebot.FlavorCacheModule
import fm.superplayer.jukebot.FlavorMappersModule
import fm.superplayer.jukebot.FlavorNavigatorModule
import fm.superplayer.jukebot.FlavorSmallWorkersModule
import fm.superplayer.jukebot.current.presentation.search.grid.AlbumSearchFragment
import fm.superplayer.jukebot.current.presentation.search.grid.ArtistSearchFragment
import fm.superplayer.jukebot.current.presentation.search.grid.PlaylistSearchFragment
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStateFragment
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchFragment
import fm.superplayer.jukebot.current.presentation.search.tracks.TrackSearchFragment
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionInfoHeaderFragment
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysFragment
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutFragment
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderFragment
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponAdditionalInfoFragment
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponFragment
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment
import fm.superplayer.jukebot.current.presentation.tabs.highlights.CarouselFragment
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBottomSheet
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsFragment
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsFragment
import fm.superplayer.jukebot.current.presentation.tracks.TrackInfoDialog
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeFragment
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication
import fm.superplayer.jukebot.old.account.fragment.AccountErrorFragment
import fm.superplayer.jukebot.old.account.fragment.CreateAccountFragment
import fm.superplayer.jukebot.old.account.fragment.CreateSuperplayerAccountFragment
import fm.superplayer.jukebot.old.account.fragment.ForgotPasswordFragment
import fm.superplayer.jukebot.old.account.fragment.LoginFragment
import fm.superplayer.jukebot.old.account.fragment.LoginSuperplayerFragment
import fm.superplayer.jukebot.old.account.fragment.LogoutFragment
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistFragment
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment
import fm.superplayer.jukebot.old.jukebot.fragment.SharePlaylistOptionsFragment
import fm.superplayer.jukebot.old.subscription.fragment.PagePlansFragment
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFragment

/**
 * init passes an instance of each of these modules, in this order, to the application component.
 */
@Subcomponent(modules = [
    FragmentModule::class,
    FlavorApiModule::class,
    FlavorCacheModule::class,
    FlavorMappersModule::class,
    FlavorNavigatorModule::class,
    FlavorSmallWorkersModule::class
])
interface FragmentComponent {

    /**
     * Dagger picks the overload by the argument's static type, so a fragment must be passed as its
     * own class rather than a supertype for its fields to be injected; parameter names such as
     * activity have no effect.
     */
    fun inject(fragment: AlbumSearchFragment)
    fun inject(fragment: ArtistSearchFragment)
    fun inject(fragment: PlaylistSearchFragment)
    fun inject(activity: InitialStateFragment)
    fun inject(activity: TopSearchFragment)
    fun inject(activity: TrackSearchFragment)
    fun inject(activity: SubscriptionInfoHeaderFragment)
    fun inject(activity: TrialSevenDaysFragment)
    fun inject(activity: PagarMeCheckoutFragment)
    fun inject(activity: CheckoutHeaderFragment)
    fun inject(activity: SubscriptionByCouponAdditionalInfoFragment)
    fun inject(activity: SubscriptionByCouponFragment)
    fun inject(exploreFragment: ExploreFragment)
    fun inject(carouselFragment: CarouselFragment)
    fun inject(highlightsBottomSheet: HighlightsBottomSheet)
    fun inject(highlightsFragment: HighlightsFragment)
    fun inject(fragment: PromotionsFragment)
    fun inject(fragment: YourPlaylistsFragment)
    fun inject(trackInfoDialog: TrackInfoDialog)
    fun inject(upgradeFragment: UpgradeFragment)
    fun inject(activity: AccountErrorFragment)
    fun inject(activity: CreateAccountFragment)
    fun inject(activity: CreateSuperplayerAccountFragment)
    fun inject(activity: ForgotPasswordFragment)
    fun inject(activity: LoginFragment)
    fun inject(activity: LoginSuperplayerFragment)
    fun inject(activity: LogoutFragment)
    fun inject(fragment: RatingPlaylistFragment)
    fun inject(fragment: NowPlayingFragment)
    fun inject(fragment: SharePlaylistOptionsFragment)
    fun inject(fragment: PagePlansFragment)
    fun inject(fragment: SuccessfulFragment)

    companion object {

        // The activity comes from a platform-typed getter, so a detached fragment fails at the
        // non-null parameter of the activity overload.
        fun init(fragment: Fragment): FragmentComponent {
            return init(fragment.activity)
        }

        fun init(fragment: androidx.fragment.app.Fragment): FragmentComponent {
            // The non-null assertion means this works only while the fragment is attached, from
            // onAttach onward; otherwise it throws.
            return init(fragment.activity!!)
        }

        fun init(activity: Activity): FragmentComponent {
            // The cast requires an AppCompatActivity host, and new module instances are created on
            // every call.
            return activity.superplayerApplication.applicationComponent.plus(
                    FragmentModule(activity as AppCompatActivity),
                    FlavorApiModule(),
                    FlavorCacheModule(),
                    FlavorMappersModule(),
                    FlavorNavigatorModule(),
                    FlavorSmallWorkersModule()
            )
        }
    }
}
