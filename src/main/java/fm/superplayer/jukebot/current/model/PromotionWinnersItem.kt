/*
 * One winners row, held as an ordered list of string values.
 */
package fm.superplayer.jukebot.current.model

class PromotionWinnersItem (val values: ArrayList<String>)
