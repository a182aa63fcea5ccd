/*
 * Declares a class with no members and no constructor parameters.
 */
package fm.superplayer.jukebot.current.domain

class PromotionHeader
