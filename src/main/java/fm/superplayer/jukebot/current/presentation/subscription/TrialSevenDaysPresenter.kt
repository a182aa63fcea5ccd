/*
 * Runs the trial use case's subscribe stream and reports progress to the view. Loading starts on
 * subscription. Both success and error stop loading, then either navigate onward or show a failure
 * message.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import fm.superplayer.jukebot.current.domain.usecases.TrialUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class TrialSevenDaysPresenter(private val subscriber: TrialUseCase) : MvpPresenter<TrialSevenDaysView>() {

    fun subscribe() {
        val subscription = subscriber.subscribe().saveMainThread().doOnSubscribe { view?.startLoading() }
                .subscribe({
                    view?.stopLoading()
                    view?.navigateToNext()
                }, { e: Throwable ->
                    view?.stopLoading()
                    view?.showFailMessage()
                })
        addSubscription(subscription, true)
    }
}
