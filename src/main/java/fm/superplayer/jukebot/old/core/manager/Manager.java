/*
 * Declares RequestListener, an empty interface parameterised by an enum type.
 */
package fm.superplayer.jukebot.old.core.manager;

public class Manager {

    public interface RequestListener<T extends Enum> {

    }
}
