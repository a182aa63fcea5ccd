/*
 * Exposes the Preferences held in its preferences field through Wrapper.get().
 */
package fm.superplayer.jukebot.old.api.model;

public class PreferencesWrapper implements Wrapper<Preferences> {

    Preferences preferences;

    @Override
    public Preferences get() {
        return preferences;
    }
}
