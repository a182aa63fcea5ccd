/*
 * Shows one branded channel as a single image in a RecyclerView and routes taps on it. bind parses
 * the mobile image URL into a Fresco controller whose request rounds the corners through a
 * postprocessor. A tap first posts a click event on the default EventBus. It then either opens the
 * channel's URL or starts BrandedChannelActivity with the channel key.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.BrandedChannel
import fm.superplayer.jukebot.current.model.UrlTarget
import fm.superplayer.jukebot.current.presentation.webview.WebviewActivity
import fm.superplayer.jukebot.current.utils.extensions.openBrowser
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity
import fm.superplayer.jukebot.old.jukebot.utils.BitmapUtils.EllipseCornerPostprocessor
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelClickEvent
import org.greenrobot.eventbus.EventBus

class BrandedChannelViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup)=
                BrandedChannelViewHolder(inflater.inflate(R.layout.item_branded_channel, parent, false))
    }

    val artImage by lazy { view.findViewById<SimpleDraweeView>(R.id.art_image) }

    fun bind(brandedChannel: BrandedChannel){
        val uri = Uri.parse(brandedChannel.mobileImg)
        // The controller is rebuilt on every bind, so a recycled holder loads the new channel's
        // image.
        artImage.controller = buildController(uri)

        artImage.setOnClickListener {
            // The event is posted before any navigation, on every tap, whichever branch follows.
            EventBus.getDefault().post(BrandedChannelClickEvent(brandedChannel.key))

            // Only isLinked == true takes the link path. False or null opens BrandedChannelActivity.
            if (brandedChannel.isLinked == true) {
                // A linked channel with a null url does nothing beyond posting the event.
                if (brandedChannel.url != null) {
                    // A null or unhandled urlTarget falls to the empty else branch, so the tap
                    // only posts the event.
                    when (brandedChannel.urlTarget) {
                        UrlTarget.EXTERNAL -> itemView.context.openBrowser(brandedChannel.url!!)

                        // The page opens in the in-app WebviewActivity, with an empty title when
                        // name is null.
                        UrlTarget.INTERNAL -> {
                            WebviewActivity.start(
                                    itemView.context,
                                    brandedChannel.url!!,
                                    brandedChannel.name ?: ""
                            )
                        }
                        else -> {}
                    }
                }
            } else {
                BrandedChannelActivity.startActivity(itemView.context, brandedChannel.key)
            }
        }
    }

    /**
     * Passing the current controller as the old one lets Fresco reuse it rather than start from
     * scratch on each bind.
     */
    private fun buildController(uri: Uri): DraweeController = Fresco.newDraweeControllerBuilder()
            .setImageRequest(buildRequest(uri))
            .setOldController(artImage.controller)
            .build()

    /**
     * Every request uses the same EllipseCornerPostprocessor arguments, 0.2f and 0.5f, so all
     * channel images get the same corner treatment.
     */
    private fun buildRequest(uri: Uri): ImageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
            .setPostprocessor(EllipseCornerPostprocessor(0.2f, 0.5f))
            .build()
}
