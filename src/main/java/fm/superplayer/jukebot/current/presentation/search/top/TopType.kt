package fm.superplayer.jukebot.current.presentation.search.top

/**
 * Identify id types between playlist, artist, track and album.
 * The main purpose is usage in a when.
 */
enum class TopType : fm.superplayer.jukebot.current.utils.Identifiable<String> {

    /**
     * TOP is not produced by TopSearchPresenter.
     */
    PLAYLIST, TRACK, ARTIST, ALBUM, TOP;

    var type: PlaylistGroupType? = null

    /**
     * Starts as the constant name, e.g. "TRACK".
     */
    override var key: String = name

}
