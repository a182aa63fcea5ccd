/*
 * Darkens a color by scaling its HSV value to 80%, keeping hue and saturation: brightness 1.0
 * becomes 0.8.
 */
package fm.superplayer.jukebot.old.jukebot.utils

import android.graphics.Color

class ColorUtils {

    companion object {

        fun getDarkerColor(color: Int): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[2] *= 0.8f // value component
            return Color.HSVToColor(hsv)
        }
    }

}
