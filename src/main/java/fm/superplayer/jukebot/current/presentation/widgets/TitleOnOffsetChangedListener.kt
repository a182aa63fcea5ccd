/*
 * Shows the collapsed title only when the AppBarLayout is fully collapsed, hides it otherwise, and
 * reports each switch to onCollapseChange. The isHideToolbarView flag makes each branch run once
 * per transition instead of on every offset callback.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.view.View.GONE
import android.view.View.VISIBLE
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class TitleOnOffsetChangedListener(private val toolbarCollapsingTitleView: CollapsingTitleView,
                                   private val onCollapseChange: (isCollapsed: Boolean) -> Unit)
                                        : AppBarLayout.OnOffsetChangedListener {

    private var isHideToolbarView = false

    override fun onOffsetChanged(container: AppBarLayout?, offset: Int) {

        val totalScrollRange = container?.totalScrollRange ?: 0
        // The offset runs from 0 down to minus the scroll range. With a range of 200, an offset of
        // -100 gives 0.5 and -200 gives 1.
        val alpha = abs(offset / totalScrollRange.toFloat())

        when {
            (alpha == 1f) && (isHideToolbarView) -> {
                toolbarCollapsingTitleView.visibility = VISIBLE
                onCollapseChange(true)
                isHideToolbarView = !isHideToolbarView
            }
            (alpha < 1f) && (!isHideToolbarView) -> {
                toolbarCollapsingTitleView.visibility = GONE
                onCollapseChange(false)
                isHideToolbarView = !isHideToolbarView
            }
        }
    }

}
