/*
 * Gson fills three strings from the JSON keys "1x1", "2x2" and "2x1". @SerializedName is needed
 * because names beginning with a digit cannot be plain Kotlin identifiers.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

open class Arts {
    @SerializedName("1x1") val _1x1: String?

    @SerializedName("2x2") val _2x2: String?

    @SerializedName("2x1") val _2x1: String?

    constructor(_1x1: String? = null, _2x2: String? = null, _2x1: String? = null) {
        this._1x1 = _1x1
        this._2x2 = _2x2
        this._2x1 = _2x1
    }

    constructor() {
        _1x1 = null
        _2x2 = null
        _2x1 = null
    }
}
