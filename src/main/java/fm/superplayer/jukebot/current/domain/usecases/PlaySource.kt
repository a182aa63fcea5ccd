/*
 * Wraps the name that PlayTrackingProviderUseCaseImpl.updateSource records as the tracking source.
 */
package fm.superplayer.jukebot.current.domain.usecases

class PlaySource(val name: String) {

    /**
     * The constants are plain Strings, not PlaySource instances, so callers wrap one, as in
     * PlaySource(PlaySource.RECENT), to get a value updateSource accepts.
     */
    companion object {
        const val USER_PLAYLIS = "Minhas Playlists"
        const val LOVELY_PLAYLIST = "Sua estação"
        const val SEARCH_LAST_RESULTS = "Últimos Resultados"
        const val SEARCH_TOP = "Top"
        const val SEARCH_ARTISTS = "Artistas"
        const val SEARCH_TRACKS = "Músicas"
        const val SEARCH_PLAYLISTS = "Playlists"
        const val SEARCH_ALBUMS = "Álbuns"
        const val PROMOTION = "Promoções"
        const val RECENT = "Recentemente Ouvidas"
        const val ALFRED = "Alfred"
        const val FILTER = "Filtros"
        const val FAVORITES = "Favoritos"
        const val RECOMMENDED = "Recomendado"
        const val BRANDED_CHANNEL = "Canais"
        const val UNKNOWN = "UNKNOWN"
    }
}
