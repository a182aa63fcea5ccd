package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Text drawn with the app's icon font (the "icons.ttf" asset, as ProgressButton uses), so the
 * R.string.ic_* glyphs show as icons.
 */
class IconTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = icons ?: Typeface.createFromAsset(context.assets, "icons.ttf").also { icons = it }
    }

    companion object {
        /**
         * Read from the assets once and shared by every icon view.
         */
        private var icons: Typeface? = null
    }
}
