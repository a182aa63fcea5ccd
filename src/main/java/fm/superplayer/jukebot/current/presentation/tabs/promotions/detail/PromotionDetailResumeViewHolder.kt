/*
 * Inflates the resume card row and binds a promotion video to it. The thumbnail URI goes into the
 * card image, and tapping the card button opens the video screen with the video URL.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionMediaVideo
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionVideoActivity
import kotlinx.android.synthetic.main.item_promotion_detail_resume.view.*
import org.jetbrains.anko.onClick

class PromotionDetailResumeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
         * row to the parent.
         */
        inline fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionDetailResumeViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_resume, parent, false)
            return PromotionDetailResumeViewHolder(view)
        }

    }

    fun bindView(resume: PromotionMediaVideo) {
        with(itemView) {
            synopsis_card_image.setImageURI(resume.thumb)
            card_button.onClick { PromotionVideoActivity.start(itemView.context, resume.url) }
        }
    }

}
