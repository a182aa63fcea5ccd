/*
 * Three mutable flags recording whether the initial, download and play tours were shown.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

interface TourFlavorCache {
    var wasInitialTourShown: Boolean
    var wasDownloadTourShown: Boolean
    var wasPlayTourShown: Boolean
}
