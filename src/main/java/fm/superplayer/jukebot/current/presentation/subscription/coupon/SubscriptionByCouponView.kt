/*
 * Defines the screen operations the coupon presenter calls: partner image and list, input field
 * state, Continue button, error code and toast.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

interface SubscriptionByCouponView : SubscriptionByCouponBaseView {
    fun updatePartnerImage(url: String?)
    fun updatePartners(partners: List<PartnerViewModel>)
    fun updateEditTextState(state: EditTextState)
    fun updateButton(enable: Boolean)
    fun updateError(hasError: Boolean, coupon: Int?)
    fun showBottomToast(message: String?)

    enum class EditTextState {
        LOADING, NONE, VALID
    }
}
