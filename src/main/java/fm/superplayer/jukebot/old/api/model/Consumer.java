/*
 * Holds one access token string, exposed read-only through getAccessToken().
 */
package fm.superplayer.jukebot.old.api.model;

public class Consumer {
    public String getAccessToken() {
        return accessToken;
    }

    String accessToken;
}
