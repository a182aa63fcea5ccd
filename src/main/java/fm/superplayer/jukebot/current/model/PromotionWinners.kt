/*
 * Winners table. Headers and each item's values are string lists, and layoutConfig, read from
 * layout_config, may be null.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

class PromotionWinners (@SerializedName("layout_config") val layoutConfig: PromotionWinnersLayoutConfig? = null,
                        val headers: ArrayList<String>,
                        val items: ArrayList<PromotionWinnersItem>)
