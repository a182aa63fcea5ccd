/*
 * Plays a promotion's images as a sequence of timed stories. The media list comes from the
 * "Medias" argument. Each resume resets to the first image, sets up the progress timeline,
 * prefetches every image to disk and loads the first one. The timeline starts only once that first
 * image is set or fails. After that, its next and previous events move position and load the
 * matching image. Taps, swipes and holds from the gesture view step the timeline, hand control
 * back through the callback, or pause the timeline while hiding the progress bar.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories

import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.labo.kaji.fragmentanimations.CubeAnimation

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionStoryMedia
import fm.superplayer.jukebot.current.presentation.widgets.ClickSide
import fm.superplayer.jukebot.current.presentation.widgets.GestureView
import fm.superplayer.jukebot.current.presentation.widgets.GestureViewListener

import jp.shts.android.storiesprogressview.StoriesProgressView

/**
 * Shows the images of a promotion as a timed sequence of stories.
 */
class PromotionStoryFragment : Fragment(), GestureViewListener {
    /**
     * Set by newInstance and cleared in onDestroy; every use goes through ?., so events are
     * dropped while it is null.
     */
    var callback: StoryPromotionCallback? = null
    /**
     * Index into mediaList of the image on screen; reset to 0 on each resume and moved by the
     * timeline's onPrev and onNext.
     */
    private var position: Int = 0
    /**
     * Filled from the "Medias" argument in onCreate and stays null when no arguments were given.
     */
    var mediaList: ArrayList<PromotionStoryMedia>? = null
        private set
    /**
     * Holds the controller for the first image, whose listener is what starts the timeline.
     */
    private var controller: DraweeController? = null

    lateinit private var progressView: StoriesProgressView
    lateinit private var gestureView: GestureView
    lateinit private var imageView: SimpleDraweeView

    companion object {
        /**
         * Medias are stored under "Medias", the key onCreate reads back.
         */
        fun newInstance(medias: ArrayList<PromotionStoryMedia>, callback: StoryPromotionCallback): PromotionStoryFragment {
            val fragment = PromotionStoryFragment()
            fragment.callback = callback
            val args = Bundle()
            args.putSerializable("Medias", medias)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key yields null here rather than an empty list.
            mediaList = arguments!!.getSerializable("Medias") as ArrayList<PromotionStoryMedia>?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_story, container, false)
        progressView = view.findViewById(R.id.stories_timeline)
        gestureView = view.findViewById(R.id.gesture)
        imageView = view.findViewById(R.id.image)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because gestureView is lateinit and is only bound in onCreateView.
        gestureView.listener = this
    }

    /**
     * A left swipe leaves through promotionStoriesReturn and a right swipe through
     * promotionStoriesEnd, the same exits the timeline uses at its first story and on completion.
     */
    override fun onSwipeLeft() {
        callback?.promotionStoriesReturn()
    }

    override fun onSwipeRight() {
        callback?.promotionStoriesEnd()
    }

    /**
     * The timeline's onPrev and onNext then update position and the shown image.
     */
    override fun onClick(point: PointF, side: ClickSide) {
        when (side) {
            ClickSide.LEFT -> progressView.reverse()
            ClickSide.RIGHT -> progressView.skip()
        }
    }

    /**
     * Pauses the timeline and fades the progress bar out over 400 ms, then hides it so it stays
     * invisible until release.
     */
    override fun onHoldStarted() {
        progressView.pause()
        val fadeOutAnimation = AlphaAnimation(1f, 0f)
        fadeOutAnimation.duration = 400
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                progressView.visibility = View.INVISIBLE
            }
        })
        progressView.startAnimation(fadeOutAnimation)
        callback?.showControls(false)
    }

    /**
     * Mirrors onHoldStarted: fades the bar back in, shows the controls again and resumes the
     * paused timeline.
     */
    override fun onHoldReleased() {
        val fadeOutAnimation = AlphaAnimation(0f, 1f)
        fadeOutAnimation.duration = 400
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                progressView.visibility = View.VISIBLE
            }
        })
        progressView.startAnimation(fadeOutAnimation)
        callback?.showControls(true)
        progressView.resume()
    }

    /**
     * Clears the callback, controller and gesture listener before tearing down the timeline, so
     * late events have nothing to call.
     */
    override fun onDestroy() {
        controller = null
        callback = null
        gestureView.listener = null
        progressView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume replays the stories from the first image.
        position = 0
        setupTimeline()
        // With a null or empty list nothing loads, so the timeline is configured but never
        // started.
        if (mediaList != null && !mediaList!!.isEmpty()) {
            prefetchImages()
            loadMedia()
        }
    }

    /**
     * The story count follows the list size and each story lasts 4000 ms; for example, three
     * images run 12 s before onComplete reports promotionStoriesEnd.
     */
    private fun setupTimeline() {
        if (mediaList != null) {
            progressView.setStoriesCount(mediaList!!.size)
            progressView.setStoryDuration(4000L)
            progressView.setStoriesListener(object : StoriesProgressView.StoriesListener {
                override fun onComplete() {
                    callback?.promotionStoriesEnd()
                }

                override fun onPrev() {
                    // At the first story, stepping back leaves through promotionStoriesReturn
                    // instead of moving.
                    if (position > 0) {
                        position--
                        loadMedia()
                    } else {
                        callback?.promotionStoriesReturn()
                    }
                }

                override fun onNext() {
                    // Once position reaches the list size, loadMedia's bounds check skips the
                    // load.
                    if (position < mediaList!!.size) {
                        position++
                        loadMedia()
                    } else {
                        onComplete()
                    }
                }

            })
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A missing callback counts as status 2.
        val animationStatus = callback?.getAnimationStatus() ?: 2

        // Status 0 fades in; any other status uses a cube transition whose direction depends on it
        if (animationStatus == 0) {
            val fadeAnimation = AlphaAnimation(0f, 1f)
            fadeAnimation.interpolator = DecelerateInterpolator()
            fadeAnimation.duration = 50
            return fadeAnimation
        }
        // Every status other than 0 uses a 500 ms cube transition; status 2 passes one direction
        // constant and any other status passes the other.
        return if (animationStatus == 2) {
            CubeAnimation.create(3, enter, 500)
        } else {
            CubeAnimation.create(4, enter, 500)
        }
    }

    private fun loadMedia() {
        // Positions outside the list are ignored.
        if (mediaList != null && mediaList!!.size > position) {

            // Only the first image uses a custom controller sized to the screen, and its load
            // result starts the timeline. Later images are set directly while the timeline is
            // already running.
            if (position == 0) {
                // Load the first story image and start the timeline once it is set
                val display = DisplayMetrics()
                // Without an attached activity the metrics are not filled in.
                activity?.windowManager?.defaultDisplay?.getMetrics(display)
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mediaList!![0].url))
                        .setResizeOptions(ResizeOptions.forDimensions(display.widthPixels, display.heightPixels))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .build()

                controller = (Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest) as PipelineDraweeControllerBuilder)
                        .setControllerListener(object : ImageLoaderListener() {
                            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                                progressView.startStories()
                            }

                            // Starting on failure too keeps the timeline from waiting forever when
                            // the first image cannot load.
                            override fun onFailure(id: String?, throwable: Throwable?) {
                                progressView.startStories()
                            }
                        })
                        .build()

                imageView.controller = controller
            } else {
                // Set by URI without resize options; prefetchImages has already queued this URL
                // for the disk cache during onResume.
                imageView.setImageURI(mediaList!![position].url)
            }
        }
    }

    /**
     * Queues every media URL, the first included, for disk caching, with the activity as caller
     * context.
     */
    private fun prefetchImages() {
        val imagePipeline = Fresco.getImagePipeline()
        if (mediaList != null) {
            for (media in mediaList!!) {
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(media.url))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .build()

                imagePipeline.prefetchToDiskCache(imageRequest, activity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
