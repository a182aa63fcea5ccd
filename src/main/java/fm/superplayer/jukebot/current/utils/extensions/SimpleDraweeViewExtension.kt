package fm.superplayer.jukebot.current.utils.extensions

import android.content.Context
import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shows the no-album artwork when [noAlbum] is set, otherwise loads [uri].
 */
fun SimpleDraweeView.setImageUri(uri: Uri?, context: Context, noAlbum: Boolean) = when {
  // noAlbum wins: uri is ignored even when it is non-null.
  noAlbum -> this.setImageURI(Uri.Builder().buildNoAlbumUri(), context)
  else -> this.setImageURI(uri, context)
}
