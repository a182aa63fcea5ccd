/*
 * Checks, when asked, whether the user's downloads fit their plan, and acts on the main thread. It
 * reads the cached account once and takes the first value of the repository's playlist-count
 * check, then pairs them with `zipWith`. A premium account that fails the check gets a dialog
 * offering to manage downloads. A free account that fails the same check has every download
 * removed.
 */
package fm.superplayer.jukebot.old.jukebot.utils

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import rx.functions.Func2

class AccountCheckerHelper(
    private val mainActivity: MainActivity,
    private val accountRepository: SingleCache<Account>,
    private val downloadedPlaylistRepository: DownloadedPlaylistRepository,
    val communicationRole: CommunicationRole
) {

    //Checks whether the number of downloaded playlists fits the user's current plan
    fun subscribeAccountAndPlaylistNumberCheck() {
        // `zipWith` pairs the first account with the first Boolean. `first()` limits the
        // repository stream to one value, so the pair forms once and the stream can complete.
        val subscriptionSingle = accountRepository
            .get()
            .toObservable()
            .zipWith(
                downloadedPlaylistRepository.isNumberOfPlaylistsOkForPremium().first(),
                Func2<Account?, Boolean, Unit> { account, isEnabledForPremium ->
                    account?.let {
                        // A null account skips the check entirely, so nothing is removed and no
                        // dialog opens.
                        checkAccountAndPLaylistNumber(account, isEnabledForPremium)
                    }
                }
            ).subscribeOnIo().observeOnMainThread()
        // Both handlers are empty, so a failed lookup ends with no visible effect.
        subscriptionSingle.subscribeOnce({}, {})
    }


    private fun checkAccountAndPLaylistNumber(account: Account, isNumberOfPlaylistsOkForPremium: Boolean) {
        when {
            // Free accounts are judged by the premium limit too. Any other plan, or a passing
            // check, falls through and does nothing.
            account.currentPlan == PlanType.PREMIUM && !isNumberOfPlaylistsOkForPremium -> openManagePlaylistsDialog()
            account.currentPlan == PlanType.FREE && !isNumberOfPlaylistsOkForPremium -> downloadedPlaylistRepository.removeAll()
        }
    }

    private fun openManagePlaylistsDialog() {
        // On decline, the dialog runs the current feature-conversion mode's action. If the
        // communication role returns no mode, declining does nothing.
        ConfirmationDialog(
            context = mainActivity,
            positiveAction = { ManageDownloadsActivity.startActivity(mainActivity) },
            negativeAction = { communicationRole.getFeatureConversionMode()?.clickAction() },
            title = mainActivity.getString(R.string.should_manage_playlist_title),
            description = mainActivity.getString(R.string.should_manage_playlist_description),
            positiveBtnTxt = mainActivity.getString(R.string.should_manage_playlist_positive),
            negativeBtnTxt = mainActivity.getString(R.string.should_manage_playlist_negative)
        ).show()

    }


}
