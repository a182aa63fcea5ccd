/*
 * Checks a coupon code through a GraphQL user API and turns the reply into a CouponStatus.
 * validate builds the query text with buildQuery, pairs it with the coupon as the "code" variable,
 * sends it through userResource, and passes the result through mapGraphQlError. It then copies the
 * nested partner and plan fields into domain models, using the two private enum mappers for the
 * plan type and level.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.query
import fm.superplayer.jukebot.current.infra.api.models.SubscriptionPlanLevel
import fm.superplayer.jukebot.current.infra.api.models.SubscriptionPlanType
import fm.superplayer.jukebot.current.infra.api.user.UserApiResource
import fm.superplayer.jukebot.current.model.CodeInput
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.CouponValidationInfoWrapper
import fm.superplayer.jukebot.current.model.Partner
import fm.superplayer.jukebot.current.model.PartnerAdditionalInfo
import fm.superplayer.jukebot.current.model.PartnerBrand
import fm.superplayer.jukebot.current.model.PartnerPlan
import fm.superplayer.jukebot.current.model.PartnerPlanType
import fm.superplayer.jukebot.current.utils.extensions.mapGraphQlError
import fm.superplayer.jukebot.old.api.model.PlanType
import rx.Single

class ValidateCouponUseCaseImpl(
    private val userResource: UserApiResource,
) : ValidateCouponUseCase {

    override fun validate(coupon: String): Single<CouponStatus> {
        // The query string is rebuilt on every call; nothing is cached between validations.
        val query = buildQuery()
        // CodeInput carries the coupon as the value of the single variable that buildQuery
        // declares, so the two must stay in step.
        val body = RequestBody(query, CodeInput(coupon))
        return userResource.validateCoupon(body)
            .mapGraphQlError()
            .map { response: CouponValidationInfoWrapper ->
                response.validateCoupon.run {
                    // This map never produces isValid = false: it only builds a status from a
                    // returned response. In additionalInfo, "email" and "cpf" map to their own
                    // values, and any other string becomes PHONE; a null list stays null.
                    CouponStatus(
                        isValid = true,
                        coupon = coupon,
                        partner = Partner(
                            name = partner.name,
                            helpText = partner.helpText,
                            brand = PartnerBrand(
                                thumb = partner.brand.thumb,
                                thumbNegative = partner.brand.thumbNegative,
                                original = partner.brand.original,
                            ),
                            cancellationText = partner.cancelationText,
                            additionalInfo = partner.additionalInfo?.map { info ->
                                when (info) {
                                    "email" -> PartnerAdditionalInfo.EMAIL
                                    "cpf" -> PartnerAdditionalInfo.CPF
                                    else -> PartnerAdditionalInfo.PHONE
                                }
                            },
                        ),
                        plan = PartnerPlan(
                            key = plan.key,
                            price = plan.price,
                            type = plan.type.map(),
                            level = plan.level.map(),
                        ),
                    )
                }
            }
            .toSingle()
    }

    /**
     * Maps PRE and POS one to one. The when has no else branch, so a new SubscriptionPlanType
     * constant stops compilation until it is mapped here.
     */
    private fun SubscriptionPlanType.map(): PartnerPlanType {
        return when (this) {
            SubscriptionPlanType.PRE -> PartnerPlanType.PRE
            SubscriptionPlanType.POS -> PartnerPlanType.POS
        }
    }

    /**
     * BASIC becomes PlanType.PREMIUM_OLD, while the other two levels map to the PlanType values of
     * the same name.
     */
    private fun SubscriptionPlanLevel.map(): PlanType {
        return when (this) {
            SubscriptionPlanLevel.PREMIUM -> PlanType.PREMIUM
            SubscriptionPlanLevel.BASIC -> PlanType.PREMIUM_OLD
            SubscriptionPlanLevel.SUPERPREMIUM -> PlanType.SUPERPREMIUM
        }
    }

    /**
     * The requested fields must cover every property that validate reads from the response.
     */
    private fun buildQuery(): String {
        return query {
            name = "ValidateCoupon"
            // Declares one String variable named "code", which is passed as the argument of
            // validateCoupon below.
            val variables = variables(String::class.java to "code")
            function {
                name = "validateCoupon"
                arguments(variables)
                field("partner") {
                    fields("id", "name", "helpText", "cancelationText", "additionalInfo")
                    field("brand") {
                        fields("thumb", "thumbNegative", "original")
                    }
                }
                // The type and level fields fetched here are what the two private mappers convert.
                field("plan") {
                    fields("key", "price", "type", "level")
                }
            }
        }.serialize()
    }

}
