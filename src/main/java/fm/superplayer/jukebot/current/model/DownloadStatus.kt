/*
 * Download states with a mutable progress; COMPLETED starts at 100, the others at 0.
 */
package fm.superplayer.jukebot.current.model

enum class DownloadStatus(var progress: Int = 0) {
    COMPLETED(100),
    STARTED,
    PAUSED,
    NOT_AVAILABLE
}
