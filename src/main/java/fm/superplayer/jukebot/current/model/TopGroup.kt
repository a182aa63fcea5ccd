/*
 * Holds a relevance score and the items of one playable kind, and sorts groups by relevance with
 * the highest first.
 */
package fm.superplayer.jukebot.current.model

open class TopGroup<T : Playable>(
    var relevance: Int? = null,
    var items: ArrayList<T>? = null
) : Comparable<TopGroup<Playable>> {

    companion object {
        const val ITEMS = "items"
        const val RELEVANCE = "relevance"
    }

    /**
     * A missing relevance counts as 0, so this=5 against other=null gives -1 and this group comes
     * first.
     */
    override fun compareTo(other: TopGroup<Playable>): Int {
        val otherRelevance = other.relevance ?: 0
        if (otherRelevance < this.relevance ?: 0) {
            return -1
        }
        return if (otherRelevance > this.relevance ?: 0) {
            1
        } else 0
    }
}
