/*
 * Records that a playlist was shared and through which app, keeping the playlist name and an App
 * constant set at construction.
 */
package fm.superplayer.jukebot.old.metrics.events.appEvents;

public class SharePlaylistEvent {
    public enum App
    {
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        WHATSAPP("Whatsapp"),
        GENERAL("General");

        private String value;

        App(String value)
        {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private App app;

    private String playlistName;

    public SharePlaylistEvent(String playlist, App app){
        this.playlistName = playlist;
        this.app = app;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getAppName(){
        // Returns the App's label, for example WHATSAPP gives "Whatsapp"; if app is null, this
        // throws NullPointerException.
        return app.getValue();
    }
}
