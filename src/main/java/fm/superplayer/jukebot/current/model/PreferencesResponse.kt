/*
 * Holds preferences as returned, each value nullable, with both audio qualities as plain strings.
 */
package fm.superplayer.jukebot.current.model

class PreferencesResponse(var audioQuality: String? = null,
                          var downloadAudioQuality: String? = null,
                          var emailMarketing: Boolean? = null)
