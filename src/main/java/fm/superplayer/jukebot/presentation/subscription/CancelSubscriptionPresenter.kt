/*
 * Runs a subscription cancellation and mirrors its progress into the attached view. The last stage
 * is kept in viewState so that a view attached again later can be restored. onClickCancel starts
 * the use case and moves the state through LOADING to SUCCESS or ERROR. onViewAttached replays
 * that stored state on every attach after the first.
 */
package fm.superplayer.jukebot.presentation.subscription

import fm.superplayer.jukebot.current.domain.usecases.CancelSubscriptionUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class CancelSubscriptionPresenter constructor(
    private val cancelSubscriptionUseCase: CancelSubscriptionUseCase
) : MvpPresenter<CancelSubscriptionView>() {

    var viewState: ViewState = ViewState.NONE

    override fun onViewAttached(firstAttach: Boolean) {
        super.onViewAttached(firstAttach)

        // Only later attaches replay the stored state. NONE, or any unmatched value, falls back to
        // the initial state.
        if (!firstAttach) {
            when (viewState) {
                CancelSubscriptionPresenter.ViewState.ERROR -> getView()?.showErrorState()
                CancelSubscriptionPresenter.ViewState.SUCCESS -> getView()?.showSuccessState()
                CancelSubscriptionPresenter.ViewState.LOADING -> getView()?.showLoadingState()
                else -> getView()?.showInitialState()
            }

        }
    }

    fun onClickCancel() {
        var subscription = cancelSubscriptionUseCase.cancel()
                .saveMainThread()
                .doOnSubscribe {
                    // The state is stored before the view is called, so a view that attaches
                    // during the request still shows loading.
                    viewState = ViewState.LOADING
                    getView()?.showLoadingState()
                }
                .subscribe({
                    viewState = ViewState.SUCCESS
                    getView()?.showSuccessState()

                }, { e: Throwable ->
                   viewState = ViewState.ERROR
                   getView()?.showErrorState()
                })

        // The subscription is passed to the base presenter rather than kept in this class.
        addSubscription(subscription)

    }

    enum class ViewState {
            LOADING,
            SUCCESS,
            ERROR,
            NONE
    }
}
