/*
 * View holder for a preference option row with a name, a description and a check image, built by
 * inflating its layout against the parent without attaching it.
 */
package fm.superplayer.jukebot.current.presentation.preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder

class PreferencesOptionViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PreferencesOptionViewHolder {
            val view = inflater.inflate(R.layout.item_preferences_option, parent, false)
            return PreferencesOptionViewHolder(view)
        }

    }

    /**
     * Each view is found on first access and then reused; a missing id or a view of another type
     * makes the cast throw.
     */
    val nameTextView: TextView by lazy { itemView.findViewById<View>(R.id.name_textview) as TextView }
    val descriptionTextView: TextView by lazy { itemView.findViewById<View>(R.id.description_textview) as TextView }
    val checkImageView: ImageView by lazy { itemView.findViewById<View>(R.id.check_imageview) as ImageView }

}
