/*
 * Holds RecordableTrack entries as an array copied from a list.
 */
package fm.superplayer.jukebot.old.api.model;

import fm.superplayer.jukebot.old.core.model.RecordableTrack;

import java.util.List;

public class RecordableTracksBody {


    public RecordableTracksBody(List<RecordableTrack> tracks) {
      // A null list throws NullPointerException; an empty list gives an empty array.
      this.tracks= tracks.toArray(new RecordableTrack[tracks.size()]);
    }

    RecordableTrack[] tracks;
}
