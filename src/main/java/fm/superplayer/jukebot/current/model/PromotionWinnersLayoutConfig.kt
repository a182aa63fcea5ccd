/*
 * Column count plus the per-column integer weights read from the columns_weight key.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

class PromotionWinnersLayoutConfig (val columns: Int,
                                    @SerializedName("columns_weight")
                                    val columnsWeight: ArrayList<Int>)
