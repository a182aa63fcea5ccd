/*
 * Coordinator behaviour that moves a CollapsingTitleView as the AppBarLayout it depends on
 * scrolls. On each change it computes how far the bar has collapsed, from 0 to 1. It then pins the
 * title to the bar's bottom edge, shrinking its bottom offset and growing its left margin by that
 * fraction. Below Lollipop it also hides the title once the bar is fully collapsed.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils

class CollapsingTitleBehaviour(
    private val context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<CollapsingTitleView>() {
    /**
     * Records the visibility this behaviour last set, so the pre-Lollipop branch toggles only when
     * the fraction crosses 1.
     */
    private var isHide: Boolean = false

    private var startMarginLeft: Int = 0
    private var endMarginLeft: Int = 0
    private var startMarginBottom: Int = 0
    private var marginRight: Int = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: CollapsingTitleView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: CollapsingTitleView, dependency: View): Boolean {
        shouldInitProperties()

        val maxScrollDistance = (dependency as AppBarLayout).totalScrollRange
        // getY is a Float, so this is float division: a y of -100 with a scroll range of 200 gives
        // 0.5.
        val percentage = Math.abs(dependency.getY()) / maxScrollDistance

        val childPosition = dependency.height + dependency.getY() - child.height
        toolbarHeight
        child.height
        // At 0.5 the title's bottom sits startMarginBottom / 2 above the bar's bottom edge, and at
        // 1 it touches that edge.
        val finalYPosition = childPosition - (startMarginBottom * (1 - percentage))

        val lp = (child.layoutParams as CoordinatorLayout.LayoutParams)

        // With a percentage of 0.5 the left margin is startMarginLeft plus half of endMarginLeft.
        lp.leftMargin = startMarginLeft + (endMarginLeft * percentage).toInt()
        lp.rightMargin = marginRight
        child.setLayoutParams(lp)
        child.setY(finalYPosition)

        if (AndroidAPIUtils.isPreLollipop()) {
            if (isHide && percentage < 1) {
                child.visibility = View.VISIBLE
                isHide = false
            } else if (!isHide && percentage == 1f) {
                child.visibility = View.GONE
                isHide = true
            }
        }
        return true
    }

    private fun shouldInitProperties() {
        val resources = context.resources

        // A zero field counts as not yet loaded, so a dimension that resolves to 0 is fetched
        // again on every call.
        if (startMarginLeft == 0)
            startMarginLeft = resources.getDimensionPixelOffset(
                    R.dimen.collapsing_title_start_margin_left
            )
        if (endMarginLeft == 0)
            endMarginLeft = resources.getDimensionPixelOffset(
                    R.dimen.collapsing_title_end_margin_left
            )
        if (startMarginBottom == 0)
            startMarginBottom = resources.getDimensionPixelOffset(
                    R.dimen.collapsing_title_start_margin_bottom
            )
        if (marginRight == 0)
            marginRight = resources.getDimensionPixelOffset(
                    R.dimen.collapsing_title_end_margin_right
            )
    }

    val toolbarHeight: Int
        get() {
            val tv = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data, context.resources?.displayMetrics)
            }
            return 0
        }
}
