/*
 * Approves every card: both checks emit true immediately, ignoring the number, CPF and digits
 * passed.
 */
package fm.superplayer.jukebot.current.domain.usecases

import rx.Single

class CreditCardEvaluatorUseCaseImpl : CreditCardEvaluatorUseCase {

    override fun isEnabled(creditCardNumber: String) = Single.just(true)

    override fun isFourLastDigitsEnabled(cpf: String, lastFourCreditCardDigits: String) = Single.just(true)
}
