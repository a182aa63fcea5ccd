/*
 * Builds a mix request from a GenericPlaylist. A playlist without a key is identified by its
 * numeric id, and one with a key by an Entity of its type and key. The search reason is copied in
 * both cases.
 */
package fm.superplayer.jukebot.old.api.model;

public class MixRequest {
    public MixRequest(GenericPlaylist playlist) {
        // Exactly one of playlistId and item is set here; the other stays null.
        if(playlist.getKey()==null){
            // Integer.parseInt turns "42" into 42, but throws NumberFormatException for a null or
            // non-decimal id.
            playlistId=Integer.parseInt(playlist.getId());
        }else {
            item = new Entity(playlist.getType(), playlist.getKey());
        }
        searchReason = playlist.getReason();
    }

    public Entity getItem() {
        return item;
    }

    public void setItem(Entity item) {
        this.item = item;
    }

    public Entity getSearchReason() {
        return searchReason;
    }

    public void setSearchReason(Entity searchReason) {
        this.searchReason = searchReason;
    }

    Entity item;

    public Integer getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(Integer playlistId) {
        this.playlistId = playlistId;
    }

    Integer playlistId;
    Entity searchReason;
    static final String PLAYLIST_TYPE = "playlist";
}
