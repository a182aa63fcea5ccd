/*
 * Pairs download status with audio quality, defaulting to NOT_AVAILABLE and
 * AudioQuality.default().
 */
package fm.superplayer.jukebot.current.model

class DownloadInfo(
        var status: DownloadStatus = DownloadStatus.NOT_AVAILABLE,
        var quality : AudioQuality = AudioQuality.default()
)
