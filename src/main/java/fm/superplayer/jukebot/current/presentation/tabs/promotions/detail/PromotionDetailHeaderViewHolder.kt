/*
 * Binds the promotion detail header with the title, a subtitle that depends on status, and the
 * article text. Only the statuses "Active", "Finished" and "Raffled" set the subtitle and article.
 * Any other status leaves them as the recycled view last had them. The finished and raffled
 * subtitles append the end or raffle date, reformatted from a UTC timestamp string to
 * day/month/year.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionDetail
import fm.superplayer.jukebot.current.utils.extensions.formatTo
import fm.superplayer.jukebot.current.utils.extensions.setHtmlText

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PromotionDetailHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(promotionDetail: PromotionDetail, status: String) {
        val isUserEnrolled = promotionDetail.userEnrollment != null
        itemView.findViewById<TextView>(R.id.promotion_detail_title).text = promotionDetail.title

        when (status) {
            "Active" -> {
                // Whether an enrollment object exists, not what it holds, picks the enrolled
                // subtitle over the open one.
                itemView.findViewById<TextView>(R.id.promotion_detail_title2).text = if (isUserEnrolled) itemView.context.getString(R.string.promotion_header_title_enrolled) else itemView.context.getString(R.string.promotion_header_title_open)
                itemView.findViewById<TextView>(R.id.promotion_article_text).setHtmlText(promotionDetail.description)
            }
            "Finished" -> {
                // A null end date, or one that fails to parse, leaves just the label followed by a
                // trailing space.
                itemView.findViewById<TextView>(R.id.promotion_detail_title2).text = "${itemView.context.getString(R.string.promotion_header_title_finished)} ${if (promotionDetail.endAt != null) formatDate(promotionDetail.endAt!!) else ""}"
                itemView.findViewById<TextView>(R.id.promotion_article_text).text = ""
            }
            "Raffled" -> {
                itemView.findViewById<TextView>(R.id.promotion_detail_title2).text = "${itemView.context.getString(R.string.promotion_header_title_raffled)} ${if (promotionDetail.raffledAt != null) formatDate(promotionDetail.raffledAt!!) else ""}"
                itemView.findViewById<TextView>(R.id.promotion_article_text).text = ""
            }
        }
    }

    /**
     * Returns an empty string on any parse failure. The 'Z' in the pattern is matched as literal
     * text, so the zone is set to UTC explicitly for the timestamp to be read as UTC.
     */
    private fun formatDate(date: String): String {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            val d = format.parse(date)
            return d.formatTo("dd/MM/yyyy")
        } catch (ex: Exception) { }
        return ""
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): PromotionDetailHeaderViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_header, parent, false)
            return PromotionDetailHeaderViewHolder(view)
        }
    }

}
