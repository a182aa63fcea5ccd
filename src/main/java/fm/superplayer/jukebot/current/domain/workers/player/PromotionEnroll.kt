/*
 * Immutable result of a promotion enrollment: a key and its lucky numbers.
 */
package fm.superplayer.jukebot.current.domain.workers.player

import java.util.ArrayList

class PromotionEnroll(val promotionKey: String, val luckyNumbers: ArrayList<String>)
