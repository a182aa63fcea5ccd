/*
 * Dagger subcomponent for injecting RecyclerView view holders. The companion init functions find
 * the hosting Activity from a holder's item view and reach the application component through it.
 * They then call plus with fresh module instances to create a new subcomponent, on which the
 * caller invokes the matching inject overload. Each init call yields a separate subcomponent, so
 * @PerView bindings are shared only within that one instance.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Activity
import android.view.ContextThemeWrapper

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import dagger.Subcomponent

import fm.superplayer.jukebot.FlavorApiModule
import fm.superplayer.jukebot.FlavorCacheModule
import fm.superplayer.jukebot.FlavorMappersModule
import fm.superplayer.jukebot.FlavorNavigatorModule
import fm.superplayer.jukebot.FlavorSmallWorkersModule
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBtsButtonAdapter
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailListenViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistEditHeaderViewHolder
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication

@PerView
@Subcomponent(modules = [
    ViewHolderModule::class,
    InteractorsModule::class,
    FlavorApiModule::class,
    FlavorCacheModule::class,
    FlavorMappersModule::class,
    FlavorNavigatorModule::class,
    FlavorSmallWorkersModule::class
])
interface ViewHolderComponent {
    fun inject(viewHolder: PlayableViewHolder)
    fun inject(viewHolder: OptionsViewHolder)
    fun inject(viewHolder: TrackViewHolder)
    fun inject(viewHolder: PromotionDetailListenViewHolder)
    fun inject(holder: HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder)
    fun inject(viewHolder: UserPlaylistEditHeaderViewHolder)

    companion object {
        // Requires itemView.context to be an Activity itself, otherwise the cast throws
        // ClassCastException. The application component comes from that context, but
        // ViewHolderModule receives viewHolder.activity.
        fun init(viewHolder: BaseViewHolder) = viewHolder
                .itemView
                .context
                .let { it as Activity }
                .superplayerApplication
                .applicationComponent
                .plus(ViewHolderModule(viewHolder.activity),
                        FlavorApiModule(),
                        FlavorCacheModule(),
                        FlavorMappersModule(),
                        FlavorNavigatorModule(),
                        FlavorSmallWorkersModule())

        // Requires itemView.context to be a ContextThemeWrapper whose baseContext is an
        // AppCompatActivity. If either cast fails, it throws ClassCastException.
        fun init(viewHolder: RecyclerView.ViewHolder) = viewHolder
                .itemView
                .context
                .let { it as ContextThemeWrapper }
                .baseContext
                .let { it as AppCompatActivity }
                .let {
                    // The unwrapped activity backs ViewHolderModule, so both the Activity and
                    // AppCompatActivity bindings resolve to it.
                    it.superplayerApplication.applicationComponent
                            .plus(ViewHolderModule(it),
                                    FlavorApiModule(),
                                    FlavorCacheModule(),
                                    FlavorMappersModule(),
                                    FlavorNavigatorModule(),
                                    FlavorSmallWorkersModule())
                }
    }
}
