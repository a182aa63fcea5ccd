package fm.superplayer.jukebot.current.utils.extensions

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * Resolves a color resource to its color code, without applying a theme
 */
fun Resources.getColorCodeFromResources(@ColorRes color: Int): Int {
  // ResourcesCompat also works on API levels without the themed getColor overload.
  return ResourcesCompat.getColor(this, color, null)
}
