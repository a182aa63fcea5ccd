/*
 * Two-line header with a title above a subtitle, each capped to one ellipsized line. When it is
 * built from XML, two styled attributes choose the text appearances, applied through the API that
 * matches the platform level. bindTo then fills both lines and hides any line that receives empty
 * text.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils
import org.jetbrains.anko.singleLine

class CollapsingTitleView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val titleTextView: TextView by lazy { findViewById<TextView>(R.id.collapsTitleView) }
    private val subtitleTextView: TextView by lazy { findViewById<TextView>(R.id.collapsSubtitleView) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_collapsing_title, this, true)
        setOrientation(LinearLayout.VERTICAL)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CollapsingTitleView)
            // Index 1 of the styleable gives the title appearance and index 0 gives the
            // subtitle's, each falling back to its R.style default when unset.
            val titleStyle = array.getResourceId(1, R.style.ToolbarTitle)
            val subtitleStyle = array.getResourceId(0, R.style.ToolbarSubtitle)
            // The Context-taking setTextAppearance serves older platforms, while the
            // single-argument form needs API 23.
            if (AndroidAPIUtils.isPreM()) {
                titleTextView.setTextAppearance(context, titleStyle)
                subtitleTextView.setTextAppearance(context, subtitleStyle)
            } else {
                titleTextView.setTextAppearance(titleStyle)
                subtitleTextView.setTextAppearance(subtitleStyle)
            }
            // Without attrs, neither the appearance nor this one-line clamp is applied.
            forceStyle(titleTextView)
            forceStyle(subtitleTextView)
            array.recycle()
        }
    }

    private fun forceStyle(view: TextView) {
        view.maxLines = 1
        view.singleLine = true
        view.ellipsize = TextUtils.TruncateAt.END
    }

    fun bindTo(title: CharSequence, subTitle: CharSequence) {
        hideOrSetText(titleTextView, title)
        hideOrSetText(subtitleTextView, subTitle)
    }

    private fun hideOrSetText(view: TextView, sequence: CharSequence?) {
        // Null or "" hides the view. A later non-empty value sets the text and makes the
        // view visible again.
        if (sequence == null || sequence == "")
            view.visibility = View.GONE
        else { view.text = sequence; view.visibility = View.VISIBLE }

    }
}
