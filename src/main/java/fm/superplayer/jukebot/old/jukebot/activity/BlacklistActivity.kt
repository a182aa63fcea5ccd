/*
 * Lists the user's blacklisted tracks in a RecyclerView, with a loading overlay shown first.
 * onCreate injects dependencies and sets up the views and adapter. onStart gives the adapter a
 * fresh subscription before the base onStart calls onSubscribable. That hook shows the overlay,
 * subscribes to the hated-music repository and hides the overlay after a fixed delay. onStop
 * releases the adapter's subscription before the base class tears down its own.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.core.fragment.LoadingFragment
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.startActivity

import rx.Observable
import rx.subscriptions.CompositeSubscription

open class BlacklistActivity : BaseActivity() {

    private val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    private val musicsList: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.list_musics)
    }

    private lateinit var loadingFragment: LoadingFragment
    private val loadingFragmentView: View by lazy {
        findViewById<View>(R.id.loading_fragment_container)
    }

    protected lateinit var musicsAdapter: MusicListAdapter
    protected lateinit var hatedMusicsRepository: HatedMusicsRepository

    private var adapterSubscription: CompositeSubscription? = null
    /**
     * Latest list from the repository; null until the first emission.
     */
    private var tracks: List<Track>? = null

    companion object
    {
        fun start(context: Context)
        {
            context.startActivity<BlacklistActivity>()
        }
    }

    fun startLoading(message: Int)
    {
        loadingFragmentView.visibility = View.VISIBLE
        loadingFragment.setMessage(message)
    }

    fun stopLoading()
    {
        loadingFragmentView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection runs before super.onCreate and before musicsAdapter is read below.
        component.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_blacklist)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Looked up through the platform fragmentManager, not supportFragmentManager; the hard
        // cast throws if the container holds no LoadingFragment.
        loadingFragment = fragmentManager.findFragmentById(R.id.loading_fragment_container) as LoadingFragment

        with(musicsList) {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@BlacklistActivity)
            adapter = musicsAdapter
        }

        musicsAdapter.isLoveMenuEnabled = false
    }

    override fun onStart()
    {
        // Must come before super.onStart, because the base onStart calls onSubscribable, and the
        // adapter needs its subscription by then.
        adapterSubscription = CompositeSubscription()
        musicsAdapter.onSubscribable(adapterSubscription)
        super.onStart()
    }

    override fun onStop()
    {
        adapterSubscription?.unsubscribe()
        adapterSubscription = null
        super.onStop()
    }

    override fun onSubscribable()
    {
        startLoading(R.string.loading_blacklist)

        val hatedMusicsSubscription = hatedMusicsRepository.get()
            .saveMainThread()
            .subscribe {
                // Stores the latest emission. The list is first drawn when the delay fires; a list
                // that arrives after that (the server's, or a change) is drawn at once.
                tracks = it
                if (loadingFragmentView.visibility == View.GONE) showTracks()
            }

        addSubscription(hatedMusicsSubscription)

        // The list is shown 2000 ms after start whether or not tracks arrived, so tracks may still
        // be null until a later emission redraws it.
        val delayObservable = Observable.just(Unit).delay(2000, TimeUnit.MILLISECONDS)

        val delaySubscription = delayObservable
                .saveMainThread()
                .subscribe(
                {
                    stopLoading()
                    showTracks()
                },
                { }
        )

        addSubscription(delaySubscription)
    }

    private fun showTracks()
    {
        // The hated flags are set before the data; the string is the adapter's text for an empty
        // or null list.
        musicsAdapter.setHated(tracks)
        musicsAdapter.setData(tracks, R.string.no_tracks_blacklist)
        musicsAdapter.notifyDataSetChanged()
    }
}
