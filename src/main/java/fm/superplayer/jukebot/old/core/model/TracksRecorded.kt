/*
 * Collects RecordableTrack items in insertion order. The getter returns the live mutable list, not
 * a copy.
 */
package fm.superplayer.jukebot.old.core.model

class TracksRecorded {

    private val _recordableTrackList = mutableListOf<RecordableTrack>()

    fun add(track: RecordableTrack) {
        _recordableTrackList.add(track)
    }

    fun getRecordableTrackList(): MutableList<RecordableTrack> {
        return _recordableTrackList
    }
}
