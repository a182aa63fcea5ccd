/*
 * Holds one audio quality string, reachable directly or through accessors.
 */
package fm.superplayer.jukebot.old.api.model;

public class Audio {
    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String quality;
}
