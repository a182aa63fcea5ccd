/*
 * Holds one push notification's details: its PushType, a data string, whether it was opened, a
 * reason and a sound name. The single constructor sets all five, no setter exists, and the getters
 * read them back.
 */
package fm.superplayer.jukebot.old.metrics.events;

public class PushEvent {

    public String getSound() {
        return sound;
    }

    public enum PushType {
        /**
         * Each constant carries a display label that differs from its name only in capitalisation,
         * for example brandedchannel gives "BrandedChannel" from getValue().
         */
        link("Link"),
        coupon("Coupon"),
        playlist("Playlist"),
        artist("Artist"),
        filter("Filter"),
        brandedchannel("BrandedChannel");

        private String value;

        PushType(String value)
        {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String sound;
    private PushType type;
    private String data;
    private boolean isOpened;
    private String reason;


    public PushEvent(PushType type, String data, boolean isOpened, String reason, String sound){
        this.type = type;
        this.data = data;
        this.isOpened = isOpened;
        this.reason = reason;
        this.sound = sound;
    }


    public PushType getType(){
        return type;
    }

    public String getData() {
        return data;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public String getReason() {
        return reason;
    }
}
