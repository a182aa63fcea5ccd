/*
 * Supplies the preview pages by mapping each pager position to a drawable and a description
 * string, then building a PreviewFragment from that pair.
 */
package fm.superplayer.jukebot.current.presentation.splash

import android.app.Fragment
import android.app.FragmentManager

import androidx.legacy.app.FragmentPagerAdapter

import fm.superplayer.jukebot.R

/**
 * A fragment pager adapter that displays a series of preview fragments.
 */
class PreviewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        // Any position above 2 falls to the platforms page; with getCount at 4, only position 3
        // reaches it.
        val pair = when (position) {
            0 -> Pair(R.drawable.ic_preview_content, R.string.preview_artists_description)
            1 -> Pair(R.drawable.ic_preview_albums, R.string.preview_genres_description)
            2 -> Pair(R.drawable.ic_preview_new_content, R.string.preview_new_content_description)
            else -> Pair(R.drawable.ic_preview_platforms, R.string.preview_platforms_description)
        }
        return PreviewFragment.newInstance(pair.first, pair.second)
    }

    override fun getCount(): Int {
        // This must match the number of pages getItem distinguishes.
        return 4
    }
}
