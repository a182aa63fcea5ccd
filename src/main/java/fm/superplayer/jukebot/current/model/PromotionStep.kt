/*
 * One promotion step. Order is a String, so text order puts "10" before "2".
 */
package fm.superplayer.jukebot.current.model

class PromotionStep (val order: String, val description: String)
