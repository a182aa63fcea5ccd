/*
 * Fetches the subscription partners with a GraphQL request and turns each entry into a Partner
 * with its brand images. get() sends the query string from buildQuery() with a bare Any() as
 * variables, passes the response through mapGraphQlError, maps the wrapper's list and converts the
 * stream to a Single.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.query
import fm.superplayer.jukebot.current.infra.api.user.UserApiResource
import fm.superplayer.jukebot.current.model.Partner
import fm.superplayer.jukebot.current.model.PartnerBrand
import fm.superplayer.jukebot.current.utils.extensions.mapGraphQlError
import rx.Single

class GetSubscriptionPartnersUseCaseImpl(private val userResource: UserApiResource) : GetSubscriptionPartnersUseCase {

    override fun get(): Single<List<Partner>> {
        return userResource.subscriptionPartners(
            RequestBody(
                query = buildQuery(),
                variables = Any()
            )
        )
            .mapGraphQlError()
            .map { wrapper ->
                wrapper.subscriptionPartners.map {
                    val brand = PartnerBrand(it.brand.thumb, it.brand.thumbNegative, it.brand.original)
                    // The name, help text and cancelation text are copied as they are, and the
                    // fifth argument is always null here; the requested id field is not carried
                    // over.
                    Partner(it.name, it.helpText, brand, it.cancelationText, null)
                }
            }
            .toSingle()
    }

    private fun buildQuery(): String =
        query {
            name = "SubscriptionPartners"

            val variables = variables()
            function {
                name = "subscriptionPartners"

                arguments(variables)

                fields(
                    "id",
                    "name",
                    "helpText",
                    "cancelationText"
                )

                // The brand is a nested selection, so its three image fields arrive under brand,
                // as the it.brand reads in get() expect.
                field("brand") {
                    fields("thumb", "thumbNegative", "original")
                }
            }
        }.serialize()
}
