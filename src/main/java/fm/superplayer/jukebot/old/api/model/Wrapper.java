/*
 * Generic interface for any object holding one value of type T, returned by get().
 */
package fm.superplayer.jukebot.old.api.model;

public interface Wrapper<T> {

    T get();

}
