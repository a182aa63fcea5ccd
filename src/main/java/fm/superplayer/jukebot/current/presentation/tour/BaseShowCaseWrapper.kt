/*
 * Builds the shared FancyShowCaseView setup for the tour wrappers: a subclass calls baseBuilder
 * with the view to highlight and gets a builder already focused on it, with a faint white border
 * and a mostly opaque primary-colored backdrop. The companion functions check or hide whatever
 * showcase is visible in an activity, without needing a wrapper instance.
 */
package fm.superplayer.jukebot.current.presentation.tour

import android.app.Activity
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.getColorCodeFromResources

import me.toptas.fancyshowcase.FancyShowCaseView

/**
 * Base class to provide some components to Show Case
 */
abstract class BaseShowCaseWrapper(
    val activity: Activity
) {
    /**
     * Alpha 50 out of 255 leaves the white border about one fifth opaque; it is resolved on first
     * use in baseBuilder.
     */
    private val borderColor: Int by lazy {
        getAlphaColor(R.color.white, 50)
    }

    private val backgroundColor: Int by lazy {
        getAlphaColor(R.color.colorPrimary, 235)
    }

    /**
     * Method responsible for init a Fancy Show Case Builder
     *
     * @param viewToFocus - View that will be focused
     *
     * @return - Builder initiated
     */
    fun baseBuilder(
        viewToFocus: View
    ): FancyShowCaseView.Builder {
        return FancyShowCaseView.Builder(activity).apply {
            focusOn(viewToFocus)
            focusBorderColor(borderColor)
            focusBorderSize(70)
            backgroundColor(backgroundColor)
        }
    }

    /**
     * Keeps the resolved color's red, green and blue and replaces only its alpha, which ColorUtils
     * expects in 0..255.
     */
    private fun getAlphaColor(
        @ColorRes colorPrimaryRes: Int,
        alpha: Int
    ) = ColorUtils.setAlphaComponent(
        activity.getColorCodeFromResources(colorPrimaryRes),
        alpha
    )

    companion object {
        // Checking visibility first turns a call with nothing on screen into a no-op.
        fun dismiss(activity: Activity) {
            FancyShowCaseView.apply {
                if (isVisible(activity)) hideCurrent(activity)
            }
        }

        fun isShowing(activity: Activity) = FancyShowCaseView.isVisible(activity)
    }
}
