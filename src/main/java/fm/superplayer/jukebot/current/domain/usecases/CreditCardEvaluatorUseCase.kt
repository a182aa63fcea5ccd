/*
 * Contract for asynchronous yes/no checks on a full card number, or on a CPF with four card
 * digits.
 */
package fm.superplayer.jukebot.current.domain.usecases

import rx.Single

interface CreditCardEvaluatorUseCase {

    fun isEnabled(creditCardNumber: String): Single<Boolean>

    fun isFourLastDigitsEnabled(cpf: String, lastFourCreditCardDigits: String): Single<Boolean>
}
