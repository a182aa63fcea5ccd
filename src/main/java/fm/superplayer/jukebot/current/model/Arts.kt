/*
 * Holds up to three artwork URIs that can arrive under either of two JSON key sets, and picks
 * whichever one is present.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

class Arts(
    @SerializedName("1x1")
    private var art1x1: String? = null,

    @SerializedName("2x2")
    private var art2x2: String? = null,

    @SerializedName("2x1")
    private var art2x1: String? = null
) {

    /**
     * Second key set; the getters below read these fields only when the numeric-key field of the
     * same size is null.
     */
    @SerializedName("art1x1")
    private var art1x1NewApi: String? = art1x1

    @SerializedName("art2x2")
    private var art2x2NewApi: String? = art2x2

    @SerializedName("art2x1")
    private var art2x1NewApi: String? = art2x1

    /**
     * Each of the three getters prefers the numeric-key value and falls back to the art-prefixed
     * one.
     */
    val firstUri get() = art1x1 ?: art1x1NewApi

    val secondUri get() = art2x2 ?: art2x2NewApi

    val thirdUri get() = art2x1 ?: art2x1NewApi

    /**
     * Returns the first non-null of firstUri, secondUri and thirdUri, in that order, or null when
     * all three are null.
     */
    val availableUri get() = if (firstUri != null) firstUri else if (secondUri != null) secondUri else thirdUri
}
