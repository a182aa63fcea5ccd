/*
 * Lets the user choose a cancellation reason from CancellationOptionsFragment. Each choice stores
 * its flow type in CancelFlowManager and starts the screen for that reason. The fragment is added
 * only on first creation, and injection runs before super.onCreate, as in BaseCancelFlowActivity.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.CancellationOptionsFragment

class CancelOptionsActivity : BaseActivity(),
    CancellationOptionsFragment.CancellationOptionsAdapter.CancelOptionsCallback {

    lateinit var cancelFlowManager: CancelFlowManager
    private val loadingFragmentView: View by lazy { findViewById<View>(R.id.loadingView) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {

        FlavorScreensComponent.init(this).inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_fragment)


        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        loadingFragmentView.visibility = View.GONE
        // Skipped on recreation because the fragment manager restores the fragment already added.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.beginTransaction()
            fragment.add(R.id.fl_container, CancellationOptionsFragment())
            fragment.commit()
        }
    }

    override fun onLowUsageClick() {
        // The type is stored before the next screen starts, so later getType() calls can see
        // LOW_USAGE. One such call is the title choice in BaseCancelFlowActivity. This path opens
        // the suggestion playlists screen rather than a reason form.
        cancelFlowManager.setType(CancelFlowManager.Type.LOW_USAGE)
        startActivity(Intent(this, LowUsageSuggestionPlaylistsActivity::class.java))
    }

    override fun onNoAdvantageClick() {
        cancelFlowManager.setType(CancelFlowManager.Type.NO_ADVANTAGE)
        startActivity(Intent(this, AdvantageActivity::class.java))
    }

    override fun onOtherReasonClick() {
        // OTHER_REASON also selects the matching title in BaseCancelFlowActivity.onCreate.
        cancelFlowManager.setType(CancelFlowManager.Type.OTHER_REASON)
        startActivity(Intent(this, CancelOtherReasonActivity::class.java))
    }


}
