/*
 * Extends Playlist with nullable premium and tag fields.
 */
package fm.superplayer.jukebot.current.model

open class SearchTopPlaylist : Playlist() {

    var isPremium: Boolean? = null
    var tags: ArrayList<String>? = null

    companion object {
        const val TAGS = "tags"
    }

    /**
     * Joins the tags with ", ": ["rock","pop"] folds to "rock, pop, ", and dropLast(2) trims that
     * to "rock, pop". Null tags give "".
     */
    fun tagsToString(): String {
        return tags?.fold("", { result, tag -> "$result$tag, " })?.dropLast(2) ?: ""
    }
}
