/*
 * A text view that opens its link in a browser when tapped. The three-argument constructor reads
 * the link from the LinkTextView styleable in XML. Every assignment to link goes through the
 * setter, which installs the click handler for a non-null link or removes it for null.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.openBrowser
import org.jetbrains.anko.onClick

class LinkTextView : AppCompatTextView {

    val attrs: AttributeSet?

    //region Constructors
    constructor (context: Context) : this(context, null, 0)

    constructor (context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.attrs?.let {
            // The attribute at index 0 of the styleable is read, and the array is recycled right
            // after reading.
            val array = context.obtainStyledAttributes(it, R.styleable.LinkTextView)
            link = array.getString(0)
            array.recycle()
        }
    }
    //endregion

    var link: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
            setupClick(value)
        }

    private fun setupClick(link: String?) {
        if (link != null) {
            onClick {
                context.openBrowser(link)
            }
        } else {
            // Clearing the listener drops the browser action of the previous link.
            setOnClickListener(null)
        }
    }

}
