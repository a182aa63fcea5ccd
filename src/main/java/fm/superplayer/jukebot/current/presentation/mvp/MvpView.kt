package fm.superplayer.jukebot.current.presentation.mvp

/**
 * Context-agnostic view interface. Other common interfaces can extend this one.
 */
interface MvpView {

    fun showLoading()

    fun hideLoading()

    /**
     * MvpActivity and MvpFragment show this as a snackbar.
     */
    fun showGenericErrorMessage()

}
