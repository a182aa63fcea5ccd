package fm.superplayer.jukebot.current.model

/**
 * Wraps the data under one preferences field; all three values are required.
 */
class PreferencesInput(val preferences: PreferencesInputData)
