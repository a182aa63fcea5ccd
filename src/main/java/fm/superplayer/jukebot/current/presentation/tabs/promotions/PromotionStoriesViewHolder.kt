/*
 * Shows the card that leads to promotion stories and opens PromotionStoriesActivity on tap. Each
 * bindView overload reduces its input to a list of image URIs for showImages, then sets a click
 * listener that chooses which story key, if any, to open with. The four view lookups are lazy and
 * run on first use, then reuse the found views across later binds.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionMediaStory
import fm.superplayer.jukebot.current.model.PromotionStory
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity

/**
 * Entry to the promotion stories: one image for a single story, up to three for several. A tap
 * opens the stories screen.
 */
class PromotionStoriesViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val oneStoryLayout by lazy { view.findViewById<View>(R.id.layout_one_story) }
    private val singleStoryImage by lazy { view.findViewById<SimpleDraweeView>(R.id.img_single_story) }
    private val storiesLayout by lazy { view.findViewById<View>(R.id.layout_stories) }
    private val storyImages by lazy {
        listOf(R.id.img_one_of_three, R.id.img_two_of_three, R.id.img_three_of_three).map { view.findViewById<SimpleDraweeView>(it) }
    }

    /**
     * The promotions tab: a single story opens alone, several open from the first.
     */
    fun bindView(stories: ArrayList<PromotionStory>) {
        showImages(stories.map { it.promotion.image })
        itemView.setOnClickListener {
            // With exactly one story, the screen opens at that story's key. Any other count, zero
            // included, opens it without a key.
            if (stories.size == 1) PromotionStoriesActivity.start(itemView.context, stories[0].key)
            else PromotionStoriesActivity.start(itemView.context)
        }
    }

    /**
     * A promotion's page: its own story.
     */
    fun bindView(story: PromotionMediaStory) {
        showImages(listOf(story.promotion.image))
        itemView.setOnClickListener { PromotionStoriesActivity.start(itemView.context, story.key) }
    }

    private fun showImages(images: List<String>) {
        // Only a list of exactly one image uses the single-story layout. Every other size, empty
        // included, shows the three-slot layout.
        val single = images.size == 1
        oneStoryLayout.visibility = if (single) View.VISIBLE else View.GONE
        storiesLayout.visibility = if (single) View.GONE else View.VISIBLE
        if (single) {
            singleStoryImage.setImageURI(images[0])
        } else {
            // Each slot at an index the list covers is shown and loaded; the rest are hidden.
            // Example: two images show and load slots one and two and hide the third. Five images
            // fill only the first three slots, and an empty list hides all three.
            storyImages.forEachIndexed { index, imageView ->
                imageView.visibility = if (index < images.size) View.VISIBLE else View.GONE
                images.getOrNull(index)?.let { imageView.setImageURI(it) }
            }
        }
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?) =
                PromotionStoriesViewHolder(inflater.inflate(R.layout.item_promotion_stories, parent, false))
    }
}
