/*
 * Lists downloads in a RecyclerView whose injected adapter is kept in step with the
 * downloaded-playlist repository, and shows a warning dialog whenever a local NO_SPACE broadcast
 * arrives. onCreate injects dependencies, builds the toolbar and list, calls
 * updateDownloadState(false) and registers the receiver, which onDestroy unregisters. The
 * adapter's synchronize subscriptions are handed over only in onSubscribable.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.adapter.DownloadAdapter
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog

import javax.inject.Inject

class ManageDownloadsActivity : BaseActivity() {

    @Inject
    protected lateinit var downloadAdapter: DownloadAdapter

    @Inject
    protected lateinit var downloadedPlaylistRepository: DownloadedPlaylistRepository

    /**
     * The lookup is deferred until first use, which happens after setContentView in onCreate;
     * touching it earlier would find no view.
     */
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ManageDownloadsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so both lateinit fields are set before this method reads them;
        // reading an unset lateinit field throws.
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_downloads)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = downloadAdapter

        downloadedPlaylistRepository.updateDownloadState(false)

        // mMessageReceiver is created at construction even though it is declared below, so it
        // exists here. Only broadcasts sent through LocalBroadcastManager with exactly this action
        // reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("fm.superplayer.jukebot.old.jukebot.service.NO_SPACE"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    override fun onSubscribable() {
        super.onSubscribable()
        addAllSubscriptions(downloadAdapter.synchronize(downloadedPlaylistRepository))
    }

    // Warns the user when a download runs out of storage space
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val title = getString(R.string.no_space_title)
            val message = getString(R.string.no_space_description)
            val ok = getString(R.string.no_space_ok)
            // The strings are read on every receipt, and an empty lambda is passed as the dialog's
            // callback.
            ConfirmationDialog(this@ManageDownloadsActivity, {}, title, message, ok).show()
        }
    }
}
