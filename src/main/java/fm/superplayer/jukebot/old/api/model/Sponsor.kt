/*
 * Sponsor data whose reversed logo may come from either of two JSON key spellings, each mapped to
 * its own field by Gson.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

open class Sponsor(
    val name: String? = null,
    val link: String? = null,
    val logo: String? = null,
    @SerializedName("logoreverse")
    protected val logoReverseV1: String? = null,
    @SerializedName("logoReverse")
    protected val logoreverseV2: String? = null
) {
    /**
     * The "logoreverse" value wins whenever it is non-null; otherwise "logoReverse" is returned,
     * which may also be null.
     */
    fun getLogoReverse(): String? {
        return if (logoReverseV1 == null) logoreverseV2 else logoReverseV1
    }
}
