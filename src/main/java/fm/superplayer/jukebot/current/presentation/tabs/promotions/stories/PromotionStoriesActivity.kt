/*
 * Plays promotion stories one at a time in a fragment container, with a horizontal strip of icons
 * for picking a story. The presenter supplies the stories through onStoriesReady. That method
 * filters them, fills the strip, shows the story at selectedPromotionPosition and prefetches each
 * story's first image. Clicking an icon, or the promotionStoriesEnd and promotionStoriesReturn
 * callbacks, moves the position and replaces the fragment. startStoryFragment stores the direction
 * code, 0 initial, 1 back or 2 forward, and getAnimationStatus exposes it. Events are posted to
 * EventBus on create and destroy.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.PromotionStory
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.widgets.SingleItemHorizontallyCentralizedItemDecoration
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.core.event.PromotionStoriesDismissEvent
import fm.superplayer.jukebot.old.core.event.PromotionStoriesEvent

import kotlinx.android.synthetic.main.activity_promotion_stories.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class PromotionStoriesActivity : MvpActivity<PromotionStoriesPresenter>(), PromotionStoriesView,
        StoryPromotionCallback {

    companion object {
        /**
         * Puts the id under the StoryFilterId extra, which filterId reads back.
         */
        fun start(context: Context, storyFilterId: String) = context.startActivity<PromotionStoriesActivity>("StoryFilterId" to storyFilterId)
        fun start(context: Context) = context.startActivity<PromotionStoriesActivity>()
    }

    override var presenter: PromotionStoriesPresenter? = null
    private var animationType: Int = 0
    private val adapter = PromotionStoriesIconAdapter(this)
    private var selectedPromotionPosition = 0
    override fun getSelectedPromotionPosition() = selectedPromotionPosition
    private var promotionStories: List<PromotionStory>? = null
    /**
     * Null when the activity was started without a filter id.
     */
    private val filterId by lazy { intent.getStringExtra("StoryFilterId") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_stories)

        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.adapter = adapter

        EventBus.getDefault().post(PromotionStoriesEvent())
    }

    override fun onPromotionClick(position: Int) {
        // A click on the story already showing does nothing.
        if (position != selectedPromotionPosition) {
            // Animation type: 2 moves forward, 1 moves backward
            val direction = if (position > selectedPromotionPosition) {
                2
            } else {
                1
            }

            selectedPromotionPosition = position
            startStoryFragment(direction)
        }
    }

    override fun getAnimationStatus(): Int {
        return animationType
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun showConnectionError() {
        snackbar(R.string.msg_error_generic)
    }

    override fun onDestroy() {
        EventBus.getDefault().post(PromotionStoriesDismissEvent())
        super.onDestroy()
    }

    override fun promotionStoriesEnd() {
        promotionStories?.let {
            // With 3 stories, the end of story 0 or 1 advances the position, and the end of story
            // 2 closes the activity. Nothing happens while the list is still null.
            if (selectedPromotionPosition + 1 < it.size) {
                selectedPromotionPosition++
                startStoryFragment(2)
            } else {
                finish()
            }
        }
    }

    override fun promotionStoriesReturn() {
        // Already at the first story, or before the list has loaded, there is nothing to go back
        // to.
        if (promotionStories == null || selectedPromotionPosition <= 0) {
            return
        }

        --selectedPromotionPosition
        startStoryFragment(1)
    }



    override fun showControls(show: Boolean) {
        val animation = if (show) {
            AlphaAnimation(0.0f, 1.0f)
        } else {
            AlphaAnimation(1.0f, 0.0f)
        }
        // Fades over 400 ms; visibility is applied only in onAnimationEnd, so during a fade-out
        // the strip stays visible until the fade finishes.
        animation.duration = 400
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                recyclerview.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })

        recyclerview.startAnimation(animation)
    }

    override fun onStoriesReady(stories: List<PromotionStory>) {
        var filteredStories = stories
        filterId?.let {
            // Only stories whose key equals the filter id are kept; if none match, the full list
            // is shown instead.
            val filtered = filteredStories.filter { it.key == filterId }
            if (!filtered.isEmpty()) {
                filteredStories = filtered
            }
        }

        promotionStories = filteredStories
        promotionStories?.let {
            // A single story opened through a filter hides the strip completely; a single
            // unfiltered story keeps its icon but centers it.
            if (it.size == 1) {
                if (filterId != null) {
                    recyclerview.visibility = View.GONE
                } else {
                    addCentralizedItemDecoration()
                }
            }
            adapter.updateList(it)
        }
        // Code 0 marks the first display rather than a forward or backward move.
        startStoryFragment(0)
        prefetchFirstImageStories()
    }

    private fun addCentralizedItemDecoration() {
        val padding = resources.getDimensionPixelSize(R.dimen.padding_small)
        // For example, a 48 px icon with 8 px padding gives an item width of 48 + 24 = 72 px,
        // which the decoration centers within the screen width.
        val itemWidth = resources.getDimensionPixelSize(R.dimen.promotion_stories_icon_size) + (padding * 3)
        val screenWidth = resources.displayMetrics.widthPixels

        val itemDecoration = SingleItemHorizontallyCentralizedItemDecoration(screenWidth, itemWidth)
        recyclerview.addItemDecoration(itemDecoration)
    }

    private fun startStoryFragment(animationType: Int) {

        // Stored before the fragment is built, so getAnimationStatus already reports the new
        // direction.
        this.animationType = animationType

        promotionStories?.let {
            // An empty list leaves the container unchanged. Otherwise selectedPromotionPosition
            // must be a valid index into it.
            if (!it.isEmpty()) {
                // Rebinds the icons so the strip reflects the new position, which the adapter can
                // read through getSelectedPromotionPosition.
                adapter.notifyDataSetChanged()
                val fragment = PromotionStoryFragment.newInstance(
                        it.get(selectedPromotionPosition).medias,
                        this
                )

                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, fragment)
                transaction.commit()
            }
        }
    }

    private fun prefetchFirstImageStories() {
        val imagePipeline = Fresco.getImagePipeline()
        promotionStories?.let {
            for (promotionStory in it) {
                // Stories with no media are skipped; only the first media of each story is
                // prefetched to the disk cache.
                if (!promotionStory.medias.isEmpty()) {
                    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(promotionStory.medias.get(0).url))
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)

                    imagePipeline.prefetchToDiskCache(requestBuilder.build(), this)
                }
            }
        }
    }
}
