package fm.superplayer.jukebot.old.core.manager;

/**
 * Marker interface with no methods; its type parameter must be an enum.
 */
public interface Manager$RequestListener<T extends Enum> {

}
