/*
 * Hosts the plans page in a single-fragment layout under a toolbar, and other screens open it
 * through startMe with any Context.
 */
package fm.superplayer.jukebot.presentation.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.old.subscription.fragment.PagePlansFragment

class SubscriptionActivity : AppCompatActivity() {

    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) as Toolbar }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_single_fragment)
        setToolbar(toolbar)
        // replace runs even when bundle is not null, so after recreation the restored fragment is
        // swapped for a fresh instance.
        fragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, PagePlansFragment.newInstance(), "anyTag")
            commit()
        }
    }

    companion object {
        fun startMe(context: Context) {
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
        }
    }
}
