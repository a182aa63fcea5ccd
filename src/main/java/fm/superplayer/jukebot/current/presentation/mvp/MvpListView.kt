package fm.superplayer.jukebot.current.presentation.mvp

/**
 * Marker interface for List View / RecyclerView Adapter.
 */
interface MvpListView<in T>
