package fm.superplayer.jukebot.current.presentation.tabs

/**
 * Marker for the items a SectionAdapter shows. T only records the payload type.
 */
interface Section<T>
