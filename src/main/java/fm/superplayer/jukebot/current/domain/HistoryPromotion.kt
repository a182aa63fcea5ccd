/*
 * Hands a list of Promotion straight to ListSection and adds no members of its own.
 */
package fm.superplayer.jukebot.current.domain

import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.tabs.ListSection

import java.util.ArrayList

class HistoryPromotion(list: ArrayList<Promotion>): ListSection<Promotion>(list) {
}
