/*
 * Holds a partner brand's thumb, thumbNegative and original strings, and only original may be
 * null.
 */
package fm.superplayer.jukebot.current.infra.api.models

data class PartnerBrandResponse(
        val thumb: String,
        val thumbNegative: String,
        val original: String?
)
