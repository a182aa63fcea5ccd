/*
 * Dialog fragment whose views are injected by Butter Knife through @BindView field annotations.
 * The header holder groups its own bound views, which are looked up from whatever root it is bound
 * against.
 */
package fm.superplayer.jukebot.old.jukebot.fragment

import android.app.DialogFragment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import fm.superplayer.jukebot.old.core.manager.Manager

class PlaylistInfoFragment : DialogFragment(), Manager.RequestListener<Enum<*>> {

    @field:BindView(2131361901)
    lateinit var mAppBarLayout: AppBarLayout

    @field:BindView(2131362619)
    lateinit var mRecyclerView: RecyclerView

    @field:BindView(2131362533)
    lateinit var mButton: FloatingActionButton

    @field:BindView(2131362835)
    lateinit var toolbarContainer: CollapsingToolbarLayout

    @field:BindView(2131362238)
    lateinit var toolbar: Toolbar

    /**
     * Inner class, so each holder keeps a reference to its fragment instance.
     */
    inner class HeaderViewHolder {
        @field:BindView(2131362383)
        @JvmField
        var baseView: View? = null

        @field:BindView(2131362542)
        @JvmField
        var playlistBackgroundHolder: ViewGroup? = null

        @field:BindView(2131361904)
        @JvmField
        var art: SimpleDraweeView? = null

        /**
         * Uses the same id as the fragment's toolbar, but is resolved from the holder's own root
         * view.
         */
        @field:BindView(2131362238)
        @JvmField
        var toolbar: Toolbar? = null

        @field:BindView(2131362541)
        @JvmField
        var playlistBackground: View? = null
    }

    companion object{
    }
}
