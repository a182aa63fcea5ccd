/*
 * Contract for loading subscription partners as a single emitted list.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.model.Partner
import rx.Single

interface GetSubscriptionPartnersUseCase {
  fun get(): Single<List<Partner>>
}
