/*
 * Declares one navigation call that acts on a given PromotionEnroll.
 */
package fm.superplayer.jukebot.shared

import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll

interface PromotionEnrollNavigator {
    fun navigate(promotionEnroll: PromotionEnroll)
}
