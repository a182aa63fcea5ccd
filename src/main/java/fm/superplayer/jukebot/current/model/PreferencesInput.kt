package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps the data under one preferences field, sent as the `$data` variable the updatePreferences
 * mutation declares; all three values are required.
 */
class PreferencesInput(@SerializedName("data") val preferences: PreferencesInputData)
