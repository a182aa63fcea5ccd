/*
 * Satisfies PromotionEnrollNavigator with a navigate call that has no effect for any enroll value.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.app.Activity
import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator

class PromotionEnrollNavigatorImpl(activity: Activity) :
    PromotionEnrollNavigator {
    // Intentionally does nothing.
    override fun navigate(enroll: PromotionEnroll) {
    }
}
