/*
 * Navigation callbacks that the enrollment success presenter calls, one for each button on that
 * screen.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface AnonymousEnrollmentSuccessView : MvpView {

    fun navigateToSubscription()
    fun navigateToContinue()
}
