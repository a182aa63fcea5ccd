/*
 * Wraps a non-null list of partner responses under subscriptionPartners.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.current.infra.api.models.PartnerResponse

class SubscriptionPartnersWrapper(val subscriptionPartners: List<PartnerResponse>)
