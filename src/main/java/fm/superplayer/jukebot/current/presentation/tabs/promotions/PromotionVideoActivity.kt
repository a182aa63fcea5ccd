/*
 * Full-screen player for one promotion video. start passes the URL as the VideoUrl intent extra.
 * onCreate plays it with a MediaController from a saved position, and onSaveInstanceState stores
 * that position, so recreating the activity, for example on rotation, resumes playback. Each
 * onCreate also posts a PromotionDetailVideoEvent on the default EventBus. On focus, system bars
 * are hidden, and the navigation bar is hidden too in landscape only.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import androidx.appcompat.app.AppCompatActivity

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.core.event.PromotionDetailVideoEvent

import kotlinx.android.synthetic.main.activity_promotion_video.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class PromotionVideoActivity : AppCompatActivity() {

    /**
     * Read from the intent once, on first access; it is null if the activity was started without
     * the VideoUrl extra.
     */
    val url by lazy { intent.getStringExtra("VideoUrl") }

    companion object {
        fun start(context: Context, videoUrl: String) {
            context.startActivity<PromotionVideoActivity>("VideoUrl" to videoUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_video)

        // Zero on a first launch; after recreation it is the position in milliseconds saved by
        // onSaveInstanceState.
        val position = savedInstanceState?.getInt("VideoPosition", 0) ?: 0

        val media = MediaController(this)
        media.setAnchorView(video_view)
        video_view.setMediaController(media)
        video_view.setVideoURI(Uri.parse(url))
        // The seek comes before start so playback resumes mid-video, for example at 42000 ms after
        // a rotation, rather than from the beginning.
        video_view.seekTo(position)
        video_view.start()

        // Posted on every onCreate, so a recreation posts the event again.
        EventBus.getDefault().post(PromotionDetailVideoEvent())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("VideoPosition", video_view.getCurrentPosition())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // SDK 19 is the level that introduced the immersive flag used in the landscape branch.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            // Portrait hides only the status bar. Landscape also hides the navigation bar, and
            // IMMERSIVE keeps it hidden until the user swipes from an edge.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
        }
    }
}
