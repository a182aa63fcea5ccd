/*
 * Checks a card number with CreditCardEvaluatorUseCase.isEnabled and turns the outcome into one
 * view call. If it emits true, the view goes to enroll. If it emits false, the view shows
 * card-not-allowed. A GraphQlException shows its mapped messages, and any other error shows the
 * generic message.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase
import fm.superplayer.jukebot.current.infra.api.graphql.GraphQlException
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class CardPresenter(private val creditCardEvaluator: CreditCardEvaluatorUseCase) :
    MvpPresenter<CardView>() {

    fun validateCreditCard(cardNumber: String) {
        // Each tap starts a separate subscription, so two quick taps can send two results to the
        // view. Results are dropped if view is null when they arrive.
        creditCardEvaluator.isEnabled(cardNumber).saveMainThread().subscribe({ isEnabled ->
            if (isEnabled) view?.navigateToEnroll()
            else view?.showCardIsNotAllowed()
        }, { e ->
            when (e) {
                is GraphQlException -> view?.showError(e.mapMessages())
                else -> view?.showGenericErrorMessage()
            }
        })
    }
}
