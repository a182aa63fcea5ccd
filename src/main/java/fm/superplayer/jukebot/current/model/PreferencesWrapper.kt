/*
 * Wraps a PreferencesResponse under a preferences field, which is null when absent.
 */
package fm.superplayer.jukebot.current.model

class PreferencesWrapper(val preferences: PreferencesResponse? = null)
