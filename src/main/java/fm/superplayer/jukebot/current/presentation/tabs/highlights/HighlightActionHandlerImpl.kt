/*
 * Turns a tapped highlight button into its effect. Play opens the content's deep link. Favorite
 * and download go through use cases, and Share shares the content's web link. The favorite and
 * download Rx chains report their results as toasts on the held activity. A download runs only
 * after a feature check, and a refused check is passed to the conversion navigator.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import androidx.appcompat.app.AppCompatActivity
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCase
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCase
import fm.superplayer.jukebot.current.model.ActionButtonType
import fm.superplayer.jukebot.current.model.HighlightActionButton
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.shared.ConversionNavigator
import org.jetbrains.anko.browse
import org.jetbrains.anko.share
import org.jetbrains.anko.toast

class HighlightActionHandlerImpl(
    private val context: AppCompatActivity,
    private val fetchAndFavoritePlaylistUseCase: FetchAndFavoritePlaylistUseCase,
    private val fetchAndDownloadPlaylistUseCase: FetchAndDownloadPlaylistUseCase,
    private val featureValidator: FeatureValidatorUseCase,
    private val conversionNavigator: ConversionNavigator
) : HighlightActionHandler {

  /**
   * Type, key and deep link are read from the highlight's content up front. Each branch uses only
   * what it needs, and button types that are not listed do nothing.
   */
  override fun performAction(highlight: HighlightActionButton) {
    val contentType = highlight.highlight.content.type
    val key = highlight.highlight.content.key
    val deepLink = highlight.highlight.content.deepLink

    when (highlight.buttonType) {
      ActionButtonType.PLAY -> {
        // A null content type ends the action. Non-playable types such as LINK or FILTER fall into
        // the empty else branch.
        if (contentType == null) return
        when (contentType) {
          // Playable content opens its deep link with "/play" appended; a deep link "x" becomes
          // "x/play".
          HighlightContentType.PLAYLIST -> context.browse(deepLink + "/play")
          HighlightContentType.ARTIST -> context.browse(deepLink + "/play")
          HighlightContentType.ALBUM -> context.browse(deepLink + "/play")
          else -> {
          }
        }
      }
      ActionButtonType.FAVORITE -> {
        // The content key is passed as the playlist identifier. Success and failure each show a
        // fixed toast text.
        fetchAndFavoritePlaylistUseCase.favoritePlaylist(key)
            .observeOnMainThread()
            .subscribeOnIo()
            .subscribe({
              context.toast("Playlist favoritada")
            }, {
              context.toast("Erro ao favoritar playlist")
            })
      }
      ActionButtonType.DOWNLOAD -> {
        // Download starts only after the feature check succeeds. A FeatureNotAvailableException
        // goes to blockFeature; other errors show a generic error message.
        featureValidator.canDownload(null)
            .subscribe({
              // On success the toast shows R.string.download_loading, and on any download error it
              // shows the generic error string.
              fetchAndDownloadPlaylistUseCase.downloadPlaylist(key)
                  .saveMainThread()
                  .subscribe({
                    context.toast(R.string.download_loading)
                  }, {
                    context.toast(R.string.msg_error_generic)
                  })
            }, {
              // The exception is handed to conversionNavigator.blockFeature as it is. Every other
              // error type gets the generic error toast.
              if (it is FeatureNotAvailableException) {
                conversionNavigator.blockFeature(it)
              } else {
                context.toast(R.string.msg_error_generic)
              }
            })
      }
      ActionButtonType.SHARE -> {
        // Sharing uses the optional web link, not the deep link; a null link makes the button do
        // nothing.
        val link = highlight.highlight.content.link ?: return
        context.share(link)
      }
      else -> {
      }
    }
  }

}
