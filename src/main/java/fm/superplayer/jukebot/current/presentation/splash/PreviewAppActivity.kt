/*
 * Shows a swipeable preview of the app with a page indicator under it. A button opens the
 * access-options screen and passes along the extras this activity was started with.
 */
package fm.superplayer.jukebot.current.presentation.splash

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.viewpagerindicator.CirclePageIndicator

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity

import org.jetbrains.anko.onClick

class PreviewAppActivity : AppCompatActivity() {
    /**
     * Lazy, so the lookup runs after setContentView. Before that the view is not found, and the
     * cast of null to a non-null type throws.
     */
    private val viewPager: ViewPager by lazy { findViewById(R.id.app_preview_view_pager) as ViewPager }
    private val circlePagerIndicator: CirclePageIndicator by lazy { findViewById(R.id.app_preview_circle_page_indicator) as CirclePageIndicator }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_preview)

        val beginBtn = findViewById(R.id.button) as Button
        beginBtn.onClick {
            // Forward the extras this activity was started with
            val accessIntent = Intent(this, AccessOptionsActivity::class.java)
            if (intent != null) {
                accessIntent.putExtras(intent)
            }
            startActivity(accessIntent)
        }

        // Uses the framework fragmentManager because the pager pages are android.app fragments.
        viewPager.adapter = PreviewPagerAdapter(fragmentManager)
        // The adapter must be set first, since the indicator takes its page count from the pager's
        // adapter.
        circlePagerIndicator.setViewPager(viewPager)
    }
}
