/*
 * Shows a full-screen, frameless dialog with details of one track, fetched by the key given to
 * newInstance. Once the view is bound, it acts on a connectivity status from ConnectionReceiver.
 * Offline, it toasts and dismisses. Online, it starts the loading animation and runs
 * GetTrackInfoUseCase on the IO scheduler, with results delivered on the main thread. A result
 * fills the labelled text views through setupViews and setupText, then animateView fades the
 * loading layout out while expanding the content. A failure or null result goes through onFail,
 * which acts only while the fragment is still added.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import android.animation.Animator
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.GetTrackInfoUseCase
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.TrackInfo
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView
import fm.superplayer.jukebot.current.utils.extensions.expandAnimation
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.extensions.toTimeDisplay
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.jukebot.receiver.ConnectionReceiver
import fm.superplayer.jukebot.old.jukebot.view.CustomButton
import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TrackInfoDialog: DialogFragment() {

    /**
     * Filled by the injection in onCreate. If it stays null, no request is made and the dialog
     * stays on its loading layout.
     */
    @set:Inject var useCase: GetTrackInfoUseCase? = null

    @BindView(R.id.dismiss_view) lateinit var dismissView: View
    @BindView(R.id.loading_gif_image_view) lateinit var loadingImageView: AnimationImageView
    @BindView(R.id.loading_layout) lateinit var loadingLayout: View
    @BindView(R.id.content_layout) lateinit var contentLayout: View
    @BindView(R.id.close_button) internal lateinit var closeButton: CustomButton
    @BindView(R.id.track_title_text_view) internal lateinit var titleTextView: TextView
    @BindView(R.id.duration_text_view) internal lateinit var durationTextView: TextView
    @BindView(R.id.artist_text_view) internal lateinit var artistTextView: TextView
    @BindView(R.id.album_text_view) internal lateinit var albumTextView: TextView
    @BindView(R.id.composers_text_view) internal lateinit var composersTextView: TextView
    @BindView(R.id.recorder_text_view) internal lateinit var recorderTextView: TextView
    @BindView(R.id.year_text_view) internal lateinit var yearTextView: TextView

    private lateinit var trackKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated reads useCase.
        FragmentComponent.init(this).inject(this)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate rather than later.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogBlockBlack)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_track_info, container, false)
        ButterKnife.bind(this, view)
        // Makes the root fill the dialog window in both directions.
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dismissView.onClick { dismiss() }
        closeButton.onClick { dismiss() }

        if (arguments != null) {
            // A bundle without TRACK_KEY throws NullPointerException here. Arguments should come
            // from newInstance.
            trackKey = arguments?.getString(TRACK_KEY) ?: throw NullPointerException()
        }

        // The status is checked before any request, so while disconnected the use case is never
        // called.
        ConnectionReceiver.connectionObservable.subscribeOnce { status ->
            if (status == ConnectionReceiver.ConnectivityStatus.DISCONNECTED) {
                onFail(R.string.info_available_online_only)
            } else {
                useCase?.let {
                    loadingImageView.startAnimation()
                    // The request runs on the IO scheduler and is observed on the main thread, so
                    // the callbacks below can touch views directly.
                    it.get(trackKey).subscribeOnIo()
                            .observeOnMainThread()
                            .subscribe(
                                    { info ->
                                        if (info != null) {
                                            // The result can arrive after the dialog has left its
                                            // activity; isAdded skips the view updates in that
                                            // case.
                                            if (isAdded) setupViews(info)
                                        } else {
                                            onFail(R.string.msg_error_generic)
                                        }
                                    },
                                    {
                                        onFail(R.string.msg_error_generic)
                                    }
                            )
                }
            }
        }
    }

    internal fun setupViews(info: TrackInfo) {
        // A null name leaves the title the layout already shows.
        if (info.name != null) titleTextView.text = info.name

        var text = getString(R.string.duration_track_info_label)
        // info.duration is treated as seconds and widened to Long for toTimeDisplay. Unlike artist
        // and album, this row is always shown because the formatted value is never null.
        setupText(durationTextView, text, info.duration.toLong().toTimeDisplay(TimeUnit.SECONDS))

        text = getString(R.string.artists_track_info_label)
        // A null artist or album hides its view through setupText's default GONE.
        setupText(artistTextView, text, info.artist)

        text = getString(R.string.album_track_info_label)
        setupText(albumTextView, text, info.album)

        if (info.authors != null) {
            // Names are joined with commas, e.g. a list of "A" and "B" gives "A, B". An empty list
            // still shows the label with nothing after it.
            text = info.authors.joinToString(", ")
            val label = getString(R.string.composers_track_info_label)
            setupText(composersTextView, label, text)
        } else {
            composersTextView.visibility = View.GONE
        }

        val year = info.year
        val hasYear = info.year != null
        // Without a label the recorder view still holds its space when a year is shown
        val visibility = if (hasYear) View.INVISIBLE else View.GONE
        if (info.label != null) {
            recorderTextView.text = info.label
            recorderTextView.visibility = View.VISIBLE
        } else {
            // With neither label nor year, both this view and the year view collapse.
            recorderTextView.visibility = visibility
        }


        if (hasYear) {
            yearTextView.text = String.format("%d", year)
            yearTextView.visibility = View.VISIBLE
        } else {
            yearTextView.visibility = View.GONE
        }

        // This runs last so the measurement in animateView sees every text and visibility set
        // above.
        animateView()
    }

    internal fun onFail(resId: Int) {
        // It may be called from an async callback after the fragment is detached; then it neither
        // toasts nor dismisses.
        if (isAdded) {
            activity?.toast(getString(resId))
            dismiss()
        }
    }

    /**
     * Writes "label value" joined by one space and styles only the label, at 90% size and gray_5
     * colour over indices 0 to labelTxt.length. E.g. label "Album:" and value "X" give "Album: X"
     * with both spans on 0..6.
     */
    private fun setupText(textView: TextView, labelTxt: String, valueTxt: String?, visibilityIfEmpty: Int = View.GONE) {
        if (valueTxt != null) {
            val text = String.format("%s %s", labelTxt, valueTxt)
            val spannable = SpannableString(text)
            spannable.setSpan(RelativeSizeSpan(0.9f), 0, labelTxt.length, 0)
            spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(
                            this@TrackInfoDialog.activity ?: throw NullPointerException(),
                            R.color.gray_5)
                    ),
                    0,
                    labelTxt.length,
                    0
            )
            textView.text = spannable
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = visibilityIfEmpty
        }
    }

    private fun animateView() {

        // The loading fade-out takes half of this (250 ms), while the content expansion takes the
        // full 500 ms.
        val animDuration = 500L

        val animation = AlphaAnimation(1f, 0f)
        animation.duration = animDuration / 2
        // Measuring with UNSPECIFIED in both directions gives the content's unconstrained height,
        // which becomes the expansion target.
        contentLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // An AlphaAnimation only changes drawing. Setting GONE when it ends removes the
                // loading layout from layout and keeps it from reappearing at full alpha.
                loadingLayout.visibility = View.GONE
            }
        })

        loadingLayout.startAnimation(animation)

        contentLayout.expandAnimation(
                animDuration,
                contentLayout.measuredHeight,
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator?) {}
                    override fun onAnimationRepeat(animator: Animator?) {}
                    override fun onAnimationCancel(animator: Animator?) {}
                    override fun onAnimationEnd(animator: Animator?) {
                        // New RelativeLayout params give full width and wrap-content height, so
                        // the content sizes to its children from then on.
                        contentLayout.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }

                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Argument key shared by newInstance and onViewCreated.
         */
        private val TRACK_KEY = "TRACK_KEY"

        /**
         * Passing the key through arguments rather than a constructor keeps it when the system
         * recreates the fragment.
         */
        fun newInstance(trackKey: String): TrackInfoDialog {
            val fragment = TrackInfoDialog()
            val bundle = Bundle()
            bundle.putString(TRACK_KEY, trackKey)
            fragment.arguments = bundle
            return fragment
        }
    }
}
