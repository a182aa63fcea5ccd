/*
 * Lists promotion stories as icons with titles. The story at the view's selected position gets a
 * large image and a bold title, and every other story gets a small image and a regular title. The
 * adapter holds the stories but not the selection: on each bind it asks PromotionStoriesView for
 * the selected position, and it reports taps back by position. Images load through Fresco and are
 * decoded at the layout size of the image view that is shown.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionStory

class PromotionStoriesIconAdapter(
    private val view: PromotionStoriesView
) : RecyclerView.Adapter<PromotionStoriesIconAdapter.StoriesIconViewHolder>() {

    /**
     * This list only grows, because updateList appends and nothing removes entries.
     */
    private val list = ArrayList<PromotionStory>()

    /**
     * Appends the given stories after those already held, so passing the same stories twice shows
     * them twice. It then redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(items: List<PromotionStory>) {
        this.list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoriesIconViewHolder {
        return StoriesIconViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_story_icon,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The click handler captures the position at bind time. The selection is read only here, so
     * rows must be rebound after the selected position changes before the highlight moves.
     */
    override fun onBindViewHolder(holder: StoriesIconViewHolder, position: Int) {
        holder.itemView.setOnClickListener { view.onPromotionClick(position) }
        holder.bindView(list[position], position == view.getSelectedPromotionPosition())
    }


    class StoriesIconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each call switches which of the two image views is visible and loads the image only into
         * that one. The hidden view keeps whatever it showed last.
         */
        fun bindView(story: PromotionStory, isSelected: Boolean) {
            itemView.findViewById<TextView>(R.id.story_title).text = story.promotion.title
            if (isSelected) {
                // The resize options make Fresco decode the image at the large view's layout width
                // and height.
                val imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(story.promotion.image))
                        .setResizeOptions(
                            ResizeOptions(
                                itemView.findViewById<SimpleDraweeView>(
                                    R.id.story_image
                                ).layoutParams.width,
                                itemView.findViewById<SimpleDraweeView>(R.id.story_image).layoutParams.height
                            )
                        )
                        .build()
                // Passing the old controller lets Fresco reuse it when a recycled row is bound
                // again.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(itemView.findViewById<SimpleDraweeView>(R.id.story_image).controller)
                    .build()
                itemView.findViewById<SimpleDraweeView>(R.id.story_image).controller = controller
                itemView.findViewById<SimpleDraweeView>(R.id.story_image).visibility = View.VISIBLE
                itemView.findViewById<SimpleDraweeView>(R.id.story_image_small).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.story_title).typeface = Typeface.DEFAULT_BOLD
            } else {
                itemView.findViewById<SimpleDraweeView>(R.id.story_image).visibility = View.GONE
                itemView.findViewById<SimpleDraweeView>(R.id.story_image_small).visibility =
                    View.VISIBLE
                // This is the same load as the selected branch, but sized for the small image view
                // and attached to it.
                val imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(story.promotion.image))
                        .setResizeOptions(
                            ResizeOptions(
                                itemView.findViewById<SimpleDraweeView>(R.id.story_image_small).layoutParams.width,
                                itemView.findViewById<SimpleDraweeView>(R.id.story_image_small).layoutParams.height
                            )
                        )
                        .build()
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(itemView.findViewById<SimpleDraweeView>(R.id.story_image_small).controller)
                    .build()

                itemView.findViewById<SimpleDraweeView>(R.id.story_image_small).controller =
                    controller
                itemView.findViewById<TextView>(R.id.story_title).typeface = Typeface.DEFAULT
            }
        }
    }
}
