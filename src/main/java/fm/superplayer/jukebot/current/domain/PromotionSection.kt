/*
 * Holds one read-only title string and nothing else.
 */
package fm.superplayer.jukebot.current.domain

class PromotionSection(val title: String)
