package fm.superplayer.jukebot.old.favorites.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import fm.superplayer.jukebot.R

/**
 * Shown instead of the loved-songs playlist while it can't play yet: tells the user to love songs
 * to fill it.
 */
class LovelyPlaylistHintDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_lovely_playlist_hint)
        findViewById<View>(R.id.button_ok).setOnClickListener { dismiss() }
    }
}
