/*
 * Carries one read-only email marketing flag, fixed when the object is constructed.
 */
package fm.superplayer.jukebot.current.model

class NewsLetterPreference internal constructor(val emailMarketing: Boolean)
