/*
 * Callbacks the cancel presenter uses to show each stage of cancelling.
 */
package fm.superplayer.jukebot.presentation.subscription

interface CancelSubscriptionView {

    fun showLoadingState()

    fun showErrorState()

    fun showSuccessState()

    fun showInitialState()
}
