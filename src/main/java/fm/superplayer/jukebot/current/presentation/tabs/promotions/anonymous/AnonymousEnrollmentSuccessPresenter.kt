/*
 * Passes the success screen's two button taps to the matching view navigation, and does nothing
 * while view is null.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter

class AnonymousEnrollmentSuccessPresenter :
    MvpPresenter<AnonymousEnrollmentSuccessView>() {

    fun onSubscribeClicked() {
        view?.navigateToSubscription()
    }

    fun onContinueClicked() {
        view?.navigateToContinue()
    }
}
