/*
 * Builds a Uri with the res scheme whose path is the numeric id of the placeholder album drawable.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.net.Uri

import fm.superplayer.jukebot.R

fun Uri.Builder.buildNoAlbumUri(): Uri {
    return scheme("res")
        .path(R.drawable.placeholder_album.toString()).build()
}
