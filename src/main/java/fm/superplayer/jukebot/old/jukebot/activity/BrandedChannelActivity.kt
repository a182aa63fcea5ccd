/*
 * Shows a branded channel. onCreate shows a loading overlay, reads the channel key from the
 * launching intent and fetches the channel once from the repository. If nothing comes back, it
 * shows an error toast and closes; otherwise it hides the overlay and styles the screen from the
 * result. The toolbar, status bar, header strip and call-to-action button take their colors from
 * hex strings in the channel, the header runs an auto-advancing image carousel fed by the nested
 * pager adapter, and the playlists go to the injected grid adapter. The carousel handler is kept
 * in a field so onDestroy can cancel its pending posts.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.legacy.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.setupStatusBar
import fm.superplayer.jukebot.old.core.fragment.LoadingFragment
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.core.model.brandedchannel.BrandedChannel
import fm.superplayer.jukebot.old.core.model.brandedchannel.SlideItem
import fm.superplayer.jukebot.old.jukebot.adapter.PlaylistGridAdapter
import fm.superplayer.jukebot.old.jukebot.utils.ColorUtils
import fm.superplayer.jukebot.old.jukebot.utils.RedirectUtils
import fm.superplayer.jukebot.old.jukebot.utils.ScreenUtils
import fm.superplayer.jukebot.old.jukebot.view.ColorToolbar
import fm.superplayer.jukebot.old.jukebot.view.CustomButton
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelCTAEvent
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelHeaderClickEvent
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelViewEvent
import fm.superplayer.jukebot.old.recommendation.repository.BrandedChannelRepository

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.act
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class BrandedChannelActivity : NowPlayingActivity() {

    override val mainComponents: Array<View> get() {
        return arrayOf(recyclerView)
    }

    @Inject
    lateinit var brandedChannelRepository: BrandedChannelRepository
    @Inject
    lateinit var playTrackingProviderUseCase : PlayTrackingProviderUseCase

    private val viewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.activity_branded_channel_viewpager) }

    private val headerLayout: View by lazy { findViewById<View>(R.id.activity_branded_channel_header_text_layout) }
    private val headerText: TextView by lazy { findViewById<TextView>(R.id.activity_branded_channel_header_text) }
    private val button: CustomButton by lazy { findViewById<CustomButton>(R.id.activity_branded_channel_header_button) }

    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.activity_branded_channel_recyclerview) }
    @Inject
    lateinit var adapter: PlaylistGridAdapter
    @Inject
    lateinit var imagesAdapter: ViewPagerAdapter

    private val loadingFragmentView: View by lazy { findViewById<View>(R.id.loadingFragment) }
    private lateinit var loadingFragment: LoadingFragment
    /**
     * Set only after a channel has loaded, so it stays null if loading fails or never finishes;
     * onDestroy uses it to drop the carousel's pending callbacks.
     */
    private var headerHandler: Handler? = null

    /**
     * The header's background color fills the toolbar and status bar, and its text color tints the
     * toolbar items; a missing header gives color 0 for both and a null title. The cast assumes
     * the toolbar is a ColorToolbar and throws otherwise.
     */
    private fun setupToolbar(brandedChannel: BrandedChannel) {
        val header = brandedChannel.header
        val title = header?.text
        val toolbarColor = getBrandedChannelColor(header?.backgroundColor)
        val textColor = getBrandedChannelColor(header?.textColor)

        this.title = title
        toolbar.backgroundColor = toolbarColor
        (toolbar as ColorToolbar).itemsColor = textColor

        window.setupStatusBar(toolbarColor)
    }

    private fun setupViewPager() {
        // For a 1080px-wide screen the pager height becomes 1080 * 315 / 640 = 531.56, truncated
        // to 531.
        val screenDimension = ScreenUtils.getScreenDimension(this)
        // Header images keep a 640x315 aspect ratio across the screen width
        viewPager.layoutParams.height = (screenDimension.width * 315.0 / 640.0).toInt()
        viewPager.adapter = imagesAdapter
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Turns a color string into a color int. Null gives 0, a string containing '#' anywhere is
     * parsed as is, and any other string gets '#' prefixed, so "FF8800" becomes "#FF8800".
     * Color.parseColor throws IllegalArgumentException for strings it cannot read.
     */
    private fun getBrandedChannelColor(color: String?): Int {
        return when {
            color == null -> 0
            color.contains("#") -> Color.parseColor(color)
            else -> Color.parseColor("#" + color)
        }
    }

    private fun setupHeaderImages(brandedChannel: BrandedChannel) {
        val header = brandedChannel.header
        // A missing header or slide list yields an empty carousel; the adapter then drops any
        // non-image slides.
        val slideItems = header?.slideItems ?: emptyList()

        imagesAdapter.setData(brandedChannel, slideItems)

        // Handler() binds to the looper of the calling thread; the handler is stored so onDestroy
        // can clear it.
        val handler = Handler()
        headerHandler = handler
        // Advances to the next image every 4 seconds, wrapping back to the first one
        val runnable = object : Runnable {
            override fun run() {
                val next = viewPager.currentItem + 1
                // With 3 slides, being on position 2 gives next 3, which equals the count and
                // wraps to 0.
                val nextItem = if (next == imagesAdapter.count) 0 else next

                viewPager.setCurrentItem(nextItem, true)

                // Clearing the queue before reposting keeps at most one advance pending, even
                // though setCurrentItem also fires onPageSelected, which posts the runnable too.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(this, 4000)
            }
        }

        handler.postDelayed(runnable, 4000)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Any page change, including a user swipe, restarts the 4-second countdown so the new
            // page is shown in full before the next advance.
            override fun onPageSelected(position: Int) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(runnable, 4000)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Colors the header text strip from the channel's content section, not its header; missing
     * values become color 0.
     */
    private fun setupHeaderText(brandedChannel: BrandedChannel) {
        val headerColor = getBrandedChannelColor(brandedChannel.content?.backgroundColor)
        val textColor = getBrandedChannelColor(brandedChannel.content?.textColor)

        headerLayout.backgroundColor = headerColor
        headerText.textColor = textColor
    }

    /**
     * Styles the button from the call-to-action block and uses a darker shade of its color for the
     * pressed state. The click handler is attached only when a link exists; a click first posts a
     * CTA metrics event and then opens the link as a deep link.
     */
    private fun setupCallToAction(brandedChannel: BrandedChannel) {
        val callToAction = brandedChannel.content?.callToAction
        val text = callToAction?.text
        val color = getBrandedChannelColor(callToAction?.backgroundColor)
        val pressedColor = ColorUtils.getDarkerColor(color)
        val textColor = getBrandedChannelColor(callToAction?.textColor)
        val link = callToAction?.link

        button.text = text
        button.setColor(color)
        button.pressedColor = pressedColor
        button.textColor = textColor
        link?.let {
            button.onClick {
                EventBus.getDefault().post(BrandedChannelCTAEvent(brandedChannel.key, brandedChannel.header?.text, link))

                RedirectUtils.openDeepLink(this@BrandedChannelActivity, link)
            }
        }
    }

    private fun setupPlaylistList(brandedChannel: BrandedChannel) {
        adapter.setData(brandedChannel.content?.playlistList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected repository and adapters are
        // already set when the base class's onCreate runs.
        component.inject(this)

        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must be assigned before startLoading, which writes its message; the cast throws if no
        // LoadingFragment is registered under this id.
        loadingFragment = fragmentManager.findFragmentById(R.id.loadingFragment) as LoadingFragment

        startLoading(R.string.loading_branded_channel)

        setupViewPager()
        setupRecyclerView()

        // May be null when the activity was started without the extra; it is passed to the
        // repository unchanged.
        val brandedChannelKey = intent?.extras?.getString(ARG_BRANDED_CHANNEL_KEY)

        playTrackingProviderUseCase.updateSource(PlaySource("Canais"))

        // The result is handled once. A null channel shows an error toast and finishes the
        // activity with the overlay still up. Otherwise the overlay is hidden, a view metrics
        // event is posted, and the setup steps run.
        brandedChannelRepository.get(brandedChannelKey)
                .observeOnMainThread()
                .subscribeOnce {
                    if (it == null) {
                        Toast.makeText(this, R.string.error_loading_branded_channel, Toast.LENGTH_LONG).show()
                        finish()
                    } else {
                        stopLoading()
                        EventBus.getDefault().post(BrandedChannelViewEvent(it.key, it.header?.text))

                        setupToolbar(it)
                        setupHeaderImages(it)
                        setupHeaderText(it)
                        setupCallToAction(it)
                        setupPlaylistList(it)
                    }
                }
    }

    /**
     * Requires loadingFragment to be assigned first.
     */
    fun startLoading(@StringRes messageResource: Int) {
        loadingFragmentView.visibility = View.VISIBLE

        loadingFragment.setMessage(messageResource)
    }

    fun stopLoading() {
        loadingFragmentView.visibility = View.GONE
    }

    override fun onDestroy() {
        // Cancels the self-reposting carousel runnable, which would otherwise keep firing every 4
        // seconds after the activity is gone.
        headerHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override val layoutId: Int
        get() = R.layout.activity_branded_channel

    /**
     * Pages the header images. setData keeps only slides of type IMAGE, so the count and positions
     * refer to the filtered list, and positions beyond it get an empty Fragment instead of
     * failing.
     */
    class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private var brandedChannel: BrandedChannel? = null
        private var data: List<SlideItem> = ArrayList()

        fun setData(brandedChannel: BrandedChannel?, data: List<SlideItem>) {
            this.brandedChannel = brandedChannel
            this.data = data.filter { it.type == SlideItem.Type.IMAGE }
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            return if (position >= data.size) {
                Fragment()
            } else {
                val item = data[position]
                ImageFragment.newInstance(brandedChannel, item.url, item.link, position)
            }
        }

        override fun getCount(): Int {
            return data.size
        }
    }

    /**
     * One carousel page. All of its inputs arrive through the arguments bundle written by
     * newInstance, so they survive the framework recreating the fragment.
     */
    class ImageFragment : Fragment() {

        private var brandedChannel: BrandedChannel? = null
        private var imageUrl: String? = null
        private var link: String? = null
        private var position : Int = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            brandedChannel = arguments?.getParcelable(ARG_BRANDED_CHANNEL)
            imageUrl = arguments?.getString(ARG_IMAGE_URL)
            link = arguments?.getString(ARG_LINK)
            // A missing bundle leaves position at 0.
            position = arguments?.getInt(ARG_POSITION, 0) ?: 0
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.fragment_branded_channel_image, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Binding fills imageView, which the non-null assertions below rely on.
            ButterKnife.bind(this, view)

            // Nothing is shown without a URL, and the image becomes clickable only when a link is
            // also present. A click posts a header-click metrics event with the slide position,
            // then opens the deep link.
            imageUrl?.let {
                imageView!!.setImageURI(Uri.parse(it), act)

                link?.let { deepLink ->
                    imageView!!.onClick {
                        EventBus.getDefault().post(BrandedChannelHeaderClickEvent(brandedChannel?.key, brandedChannel?.header?.text, link, position))

                        RedirectUtils.openDeepLink(activity, deepLink)
                    }
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()

        }

        @JvmField
        @BindView(R.id.activity_branded_channel_image) var imageView: SimpleDraweeView? = null

        companion object {
            private const val ARG_BRANDED_CHANNEL = "ARG_BRANDED_CHANNEL"
            private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"
            private const val ARG_LINK = "ARG_LINK"
            private const val ARG_POSITION = "ARG_POSITION"

            fun newInstance(brandedChannel: BrandedChannel?, imageUrl: String?, link: String?, position: Int): ImageFragment {

                val args = Bundle()
                args.putParcelable(ARG_BRANDED_CHANNEL, brandedChannel)
                args.putString(ARG_IMAGE_URL, imageUrl)
                args.putString(ARG_LINK, link)
                args.putInt(ARG_POSITION, position)

                val fragment = ImageFragment()
                fragment.arguments = args
                return fragment
            }
        }
    }

    companion object {
        private const val ARG_BRANDED_CHANNEL_KEY = "ARG_BRANDED_CHANNEL_KEY"

        /**
         * The key travels as an intent extra that onCreate reads back; a null key is still sent.
         */
        fun startActivity(context: Context, brandedChannelKey: String?) {
            val intent = Intent(context, BrandedChannelActivity::class.java)
            intent.putExtra(ARG_BRANDED_CHANNEL_KEY, brandedChannelKey)
            context.startActivity(intent)
        }
    }

}
