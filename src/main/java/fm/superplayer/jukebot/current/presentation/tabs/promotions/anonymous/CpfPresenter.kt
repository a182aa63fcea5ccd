/*
 * Holds the decisions for the CPF screen. onCpfChanged enables the enter button while the digits
 * form a valid CPF. onEnterClicked checks access through AccessEvaluatorUseCase and sends the view
 * to enrollment, card validation or a refusal message. On attach, a logged-in FREE account skips
 * the form and goes straight to card validation. The shouldFinishOnResume flag then makes the next
 * attach close the screen.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCacheData
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.infra.api.graphql.GraphQlException
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.isValidCpf
import fm.superplayer.jukebot.current.utils.extensions.keepOnlyNumbers
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType

class CpfPresenter(
        private val accountCache: SingleCache<Account?>,
        private val cpfValidator: AccessEvaluatorUseCase,
        private val promotionCache: PromotionCache
) : MvpPresenter<CpfView>() {

    //region ::override
    // --------------

    private var shouldFinishOnResume: Boolean = false

    override fun onViewAttached(firstStart: Boolean) {
        if (shouldFinishOnResume) {
            view?.dismiss()
        } else {
            // Failures are ignored, and a null or logged-out account leaves the form shown.
            accountCache.get()
                    .saveMainThread()
                    .subscribe({ account ->
                        if (account?.isLoggedIn == true && account.currentPlan == PlanType.FREE) {
                            view?.navigateToCardValidation()
                            shouldFinishOnResume = true
                        }
                    }, {
                        // nothing
                    })
        }
    }

    //endregion

    //region ::Interface
    // -----------

    fun onEnterClicked(cpf: String) {
        val cleanedCPF = cpf.keepOnlyNumbers()
        val data = cpfValidator.validate(cleanedCPF)
                .saveMainThread()
                .doOnSubscribe {
                    view?.showLoading()
                }
                .subscribe({ access ->
                    view?.hideLoading()
                    // allowed with hasSubscription true goes to enroll, allowed with any other
                    // value goes to card validation, and not allowed shows the refusal message.
                    when {
                        access.allowed -> when (access.hasSubscription) {
                            true -> view?.navigateToEnroll()
                            else -> view?.navigateToCardValidation()
                        }
                        else -> view?.showCpfIsNotAllowed()
                    }
                }, {
                    view?.hideLoading()
                    when (it) {
                        is GraphQlException -> view?.showError(it.mapMessages())
                        else -> view?.showGenericErrorMessage()
                    }
                })
        // Registered through addSubscription so that MvpPresenter keeps track of it.
        addSubscription(data)
    }

    fun onCpfChanged(cpf: String) {
        val cleanedCPF = cpf.keepOnlyNumbers()
        // Runs on every keystroke; the masked text is reduced to digits before it is checked.
        view?.updateActionButtonState(cleanedCPF.isValidCpf())
    }

    fun saveAuthOnCache(cpf: String, promotionKey: String) {
        // Replaces whatever promotion data was cached before.
        promotionCache.data = PromotionCacheData(cpf, promotionKey)
    }

    //endregion
}
