/*
 * Describes a partner by id, name, help text and brand, while the cancelation text and the
 * additional info list may be null.
 */
package fm.superplayer.jukebot.current.infra.api.models

data class PartnerResponse(
        val id: String,
        val name: String,
        val helpText: String,
        val cancelationText: String?,
        val brand: PartnerBrandResponse,
        val additionalInfo: List<String>?
)
