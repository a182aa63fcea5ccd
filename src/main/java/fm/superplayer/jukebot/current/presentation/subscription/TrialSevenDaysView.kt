package fm.superplayer.jukebot.current.presentation.subscription

/**
 * The callbacks the trial presenter drives to reflect the state of a subscribe attempt.
 */
interface TrialSevenDaysView {

    fun startLoading()
    fun stopLoading()

    fun showFailMessage()
    fun navigateToNext()
}
