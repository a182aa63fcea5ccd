/*
 * Common activity base that casts the application, can paint a white status bar with dark icons,
 * tracks whether this is the first start, and closes on the toolbar home button. firstStart is
 * true only when onCreate runs without saved state. Saving always writes false, so a recreation
 * leaves it false, and so does a restart from the stopped state.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import fm.superplayer.jukebot.current.SuperplayerApplication

abstract class BaseActivity : AppCompatActivity() {

    val superplayerApplication: SuperplayerApplication by lazy {
        application as SuperplayerApplication
    }


    var firstStart = false
        private set
    /**
     * Read once in onCreate on API 23 and later, so a subclass must set it before super.onCreate.
     * The flag assignment there replaces any other system UI flags.
     */
    var whiteStatusBar : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(whiteStatusBar) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                window.statusBarColor = Color.WHITE
            }
        }

        firstStart = savedInstanceState?.getBoolean(ACTIVITY_RECREATION_STATE_KEY, false) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ACTIVITY_RECREATION_STATE_KEY, false)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        firstStart = savedInstanceState.getBoolean(ACTIVITY_RECREATION_STATE_KEY, false)
    }

    override fun onRestart() {
        super.onRestart()
        firstStart = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home (up) button just closes the activity.
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }

    companion object {
        private const val ACTIVITY_RECREATION_STATE_KEY = "activity_recreation_state_key"
    }
}
