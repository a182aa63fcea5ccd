package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.CpfStatus
import rx.Single

/**
 * Implementação do UseCase para validar o CpfStatus de um CPF
 */
class AccessEvaluatorUseCaseImpl : AccessEvaluatorUseCase {
    /**
     * The error reaches subscribers of the Single; validate itself never throws.
     */
    override fun validate(cpf: String): Single<CpfStatus> {
        return Single.error(Throwable("Implementation missing"))
    }
}
