/*
 * Holds a section's playlist groups with a nullable relevance, and orders the section against
 * TopGroup values by relevance, reading null as 0.
 */
package fm.superplayer.jukebot.current.model

class PlaylistSectionTopGroup(relevance: Int? = null, var groups: ArrayList<PlaylistTopGroup>)
    : Comparable<TopGroup<Playable>> {
    var relevance: Int? = relevance

    /**
     * Sorts higher relevance first. For this 5 against other 2, it returns -1.
     */
    override fun compareTo(other: TopGroup<Playable>): Int = when {
        other.relevance ?: 0 < relevance ?: 0 -> -1
        other.relevance ?: 0 > relevance ?: 0 -> 1
        else -> 0
    }

    companion object {
        const val RELEVANCE = "relevance"
        const val GROUPS = "groups"
    }
}
