/*
 * Base screen for showing one group playable: it reads the playable at creation, fills a list
 * through an async adapter, animates the artwork in as a shared element, and shows a collapsing
 * title whose visibility also controls the options menu. The presenter drives it through bind,
 * updatePlayable and setupList, while the adapter calls back into the loading, error and
 * placeholder methods. Subclasses supply the playable, the list content, the menu and the
 * subtitle, and may swap the adapter. The current playable and the first artwork URI are kept
 * between calls so later binds can refresh the title and the image.
 */
package fm.superplayer.jukebot.current.presentation.playables

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeTransition
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.GroupPlayable
import fm.superplayer.jukebot.current.model.OfflinePlayToastEvent
import fm.superplayer.jukebot.current.model.PlayToastEvent
import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter
import fm.superplayer.jukebot.current.presentation.base.MvpPlayerActivity
import fm.superplayer.jukebot.current.presentation.widgets.CollapsingTitleView
import fm.superplayer.jukebot.current.presentation.widgets.TitleOnOffsetChangedListener
import fm.superplayer.jukebot.current.presentation.widgets.TopSnackDialog
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils

import org.jetbrains.anko.toast

abstract class PlayableDetailActivity<T : GroupPlayable, P : PlayableDetailPresenter<T, *>> : MvpPlayerActivity<P>(), PlayableDetailView<T>,
    AsyncAdapterDelegate {
    /**
     * Lazy lookups resolve on first access, so none of these views may be touched before the
     * content layout is set.
     */
    val appBarLayout: AppBarLayout by lazy { findViewById<View>(R.id.activity_detail_appbar) as AppBarLayout }
    private val artworkImageView: SimpleDraweeView by lazy { findViewById<View>(R.id.img_artwork) as SimpleDraweeView }
    private val collapsingToolbar: CollapsingToolbarLayout by lazy { findViewById<View>(R.id.collapsing_toolbar) as CollapsingToolbarLayout }
    protected val toolbarCollapsingTitleView: CollapsingTitleView by lazy { findViewById<View>(R.id.collapsing_title_view) as CollapsingTitleView }
    protected val floatCollapsingTitleView: CollapsingTitleView by lazy { findViewById<View>(R.id.float_collapsing_title_view) as CollapsingTitleView }
    private val messageTextView: TextView by lazy { findViewById<View>(R.id.txt_message) as TextView }
    private val messageContainer: View by lazy { findViewById<View>(R.id.container_txt_message) as View }

    val recyclerView: RecyclerView by lazy { findViewById<View>(R.id.recycler_view) as RecyclerView }

    override val mainComponents: Array<View> by lazy { arrayOf<View>(recyclerView) }

    abstract val menuRes: Int
    @get:StringRes
    abstract val subtitleStringRes: Int

    /**
     * Read by onCreateOptionsMenu; only showMenu and hideMenu change it, so the menu appears only
     * while the collapsing title is visible.
     */
    private var isTitleShowing = false

    private var titleOffsetChangedListener: TitleOnOffsetChangedListener? = null

    /**
     * Holds the artwork URI from creation; loadImage uses it as the low-resolution request, so the
     * image already shown stays visible while the new one loads.
     */
    private var oldArtworkUri: String? = null
    /**
     * Set by assignAdapter during onCreate; if extractPlayable returns null, onCreate returns
     * early and this stays uninitialized.
     */
    lateinit var adapter: AsyncDataAdapter<Any>
    lateinit var playable: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing playable ends the screen with a toast; the return keeps the setup below from
        // running.
        playable = extractPlayable() ?: run {
            toast(R.string.message_error_invalid_content)
            finish()
            return
        }
        // The enter transition waits until the artwork view is about to draw;
        // setupSharedTransition schedules the start.
        supportPostponeEnterTransition()
        // Must run before any presenter callback, since bind, showLoadingState and showErrorState
        // all use the adapter.
        setupRecyclerView()
        setupSharedTransition()
        setToolbar(toolbar, true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        title = ""
        toolbar.title = ""
        collapsingToolbar.title = ""
        // With no name yet, the title setup waits until bind brings a playable that has one.
        if (playable.name != null) {
            setupToolbar()
        }
    }

    @Suppress("RedundantModalityModifier")
    abstract public fun extractPlayable(): T?

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When the title is hidden, no menu is inflated and the default result is returned.
        if (isTitleShowing) {
            menuInflater.inflate(menuRes, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun setupList(audioQuality: AudioQuality) {
        this.adapter.clear()
    }

    override fun updatePlayable(playable: T) {
        this.playable = playable
        setupToolbar()
    }

    override fun bind(playable: T) {
        hideErrorMessage()
        // Replaces the stored playable; the title is rebuilt only if the previous one had no name,
        // for example one created without a name and then bound with full data.
        initToolbar(playable)
        loadImage()
        prepareAdapter()
    }

    private fun initToolbar(playable: T) {
        if (this.playable.name == null) {
            this.playable = playable
            setupToolbar()
        } else {
            this.playable = playable
        }
    }

    private fun loadImage() {
        // Reusing the old controller lets the view swap images without building a new view state.
        Fresco.newDraweeControllerBuilder()
            .setLowResImageRequest(ImageRequest.fromUri(oldArtworkUri))
            .setImageRequest(ImageRequest.fromUri(playable.artwork))
            .setOldController(artworkImageView.controller)
            .build()
            .let {
                artworkImageView.controller = it
            }
    }

    private fun prepareAdapter() {
        // Turns off placeholder rows before the subclass fills in the real content.
        adapter.usingPlaceholder = false
        populateList()
    }

    /**
     * Override this method to supply a different adapter.
     *
     * @see AsyncAdapterDelegate
     * @see AsyncDataAdapter
     */
    protected open fun assignAdapter() {
        adapter = AsyncDataAdapter(this)
    }

    /**
     * Implementation needs to define the content of the adapter.
     */
    abstract fun populateList()

    /**
     * The adapter is assigned first, because the last line hands it to the RecyclerView.
     */
    private fun setupRecyclerView() {
        this.assignAdapter()
        this.recyclerView.layoutManager = LinearLayoutManager(this)
        this.recyclerView.setHasFixedSize(true)
        this.recyclerView.adapter = adapter
    }

    // region AsyncAdapterDelegate implementation

    override fun getPlaceholderLayoutResId(position: Int): Int {
        return R.layout.item_placeholder_tracks
    }

    override fun showErrorState() {
        // Placeholders are cleared and the list is redrawn, so the error message is shown over an
        // empty list instead of loading rows.
        adapter.usingPlaceholder = false
        adapter.notifyDataSetChanged()
        messageContainer.visibility = View.VISIBLE
        messageTextView.visibility = View.VISIBLE
    }

    override fun showLoadingState() {
        hideErrorMessage()
        // Placeholder rows stand in for content until prepareAdapter turns them off in bind.
        adapter.usingPlaceholder = true
        adapter.notifyDataSetChanged()
    }

    // endregion

    private fun hideErrorMessage() {
        // INVISIBLE keeps the message's layout space, so showing it again does not shift other
        // views.
        messageContainer.visibility = View.INVISIBLE
        messageTextView.visibility = View.INVISIBLE
    }

    private fun setupSharedTransition() {
        // The view first shows the URI it was opened with, matching the image the shared element
        // animates from.
        oldArtworkUri = playable.artwork
        artworkImageView.setImageURI(oldArtworkUri)
        // Shared-element transitions are only set up from Lollipop on; both directions use
        // CENTER_CROP so the artwork keeps its crop during the animation.
        if (AndroidAPIUtils.isPosOrEqualLollipop()) {
            val type = ScalingUtils.ScaleType.CENTER_CROP
            window.sharedElementEnterTransition = DraweeTransition.createTransitionSet(type, type)
            window.sharedElementReturnTransition = DraweeTransition.createTransitionSet(type, type)
            scheduleStartPostponedTransition(artworkImageView)
        }
    }

    protected open fun setupToolbar() {
        title = ""
        toolbar.title = ""
        collapsingToolbar.title = ""
        // Both title views get the same subtitle and name; a null name is shown as an empty
        // string.
        val subtitle = getString(subtitleStringRes)
        toolbarCollapsingTitleView.bindTo(subtitle, playable.name ?: "")
        floatCollapsingTitleView.bindTo(subtitle, playable.name ?: "")
        // Each call replaces the previous listener on the app bar; the callback shows the menu when the
        // title becomes visible and hides it otherwise.
        titleOffsetChangedListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        val onOffsetChangedListener = TitleOnOffsetChangedListener(toolbarCollapsingTitleView) { isVisible: Boolean ->
            if (isVisible) showMenu() else hideMenu()
        }
        titleOffsetChangedListener = onOffsetChangedListener
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu run again, which inflates menuRes now that
     * isTitleShowing is true.
     */
    fun showMenu() {
        isTitleShowing = true
        invalidateOptionsMenu()
    }

    fun hideMenu() {
        isTitleShowing = false
        invalidateOptionsMenu()
    }

    private fun scheduleStartPostponedTransition(sharedElement: View) {
        // The listener removes itself on the first pre-draw, so the postponed transition starts
        // once, after the artwork has been laid out.
        sharedElement.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                sharedElement.viewTreeObserver.removeOnPreDrawListener(this)
                supportStartPostponedEnterTransition()
                return true
            }
        })
    }

    override fun onBackPressed() {
        // An expanded now-playing panel handles the back press itself; otherwise the screen
        // finishes through the return transition so the artwork animates back.
        if (isFragmentExpanded()) nowPlayingFragment.onBackPressed()
        else supportFinishAfterTransition()
    }

    /**
     * The `!!` throws if the playable has no key, so it must not be read for a playable whose key
     * is null.
     */
    override val playableKey: String get() {
        return playable.key!!
    }

    override fun showFeatureNotAvailable(throwable: FeatureNotAvailableException) {
        conversionNavigator?.blockFeature(throwable)
    }

    override fun showFirstOfflinePlayDialog(remainingDays: Long) {
        // The dialog gets the offline-play icon and text, the remaining trial days, the
        // subscription navigator and an offline-play event.
        val dialog = TopSnackDialog()
        dialog.setData(TopSnackDialog.Data(
                this,
                R.drawable.ic_download_primary_color_48dp,
                R.string.top_snack_trial_description_offline_play,
                remainingDays,
                subscriptionNavigator,
                OfflinePlayToastEvent()))
        dialog.show(fragmentManager)
    }


    /**
     * Always shows the dialog and returns true.
     */
    override fun showFirstPlayDialog(remainingDays: Long): Boolean {
        val dialog = TopSnackDialog()
        dialog.setData(TopSnackDialog.Data(
                this,
                R.drawable.ic_play_primary_color_48dp,
                R.string.top_snack_trial_description_play,
                remainingDays,
                subscriptionNavigator,
                PlayToastEvent()))
        dialog.show(fragmentManager)
        return true
    }

    companion object {
        /**
         * Used by the calling screen to build launch options; the transition name is set on the
         * source view so that it can pair with this screen's artwork.
         */
        fun createSharedOptions(activity: Activity, artImageView: ImageView): ActivityOptionsCompat {
            val transactionName = activity.getString(R.string.playable_artwork_transition)
            ViewCompat.setTransitionName(artImageView, transactionName)
            val pairs = Pair.create<View, String>(artImageView, transactionName)
            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs)
        }
    }

}
