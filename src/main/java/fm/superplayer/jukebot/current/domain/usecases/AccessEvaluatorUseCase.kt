package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.CpfStatus
import rx.Single

/**
 * UseCase para validar o CpfStatus de um CPF
 */
interface AccessEvaluatorUseCase {
    /**
     * Executa a consulta do status do CPF.
     *
     * @param cpf CPF
     *
     * @return CpfStatus para o CPF informado
     */
    fun validate(cpf: String): Single<CpfStatus>
}
