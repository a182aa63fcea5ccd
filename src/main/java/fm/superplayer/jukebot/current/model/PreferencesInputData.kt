/*
 * Holds the two audio qualities and the email marketing flag, and none may be null.
 */
package fm.superplayer.jukebot.current.model

class PreferencesInputData(val audioQuality: AudioQuality, val downloadAudioQuality: AudioQuality, val emailMarketing: Boolean)
