/*
 * Contract the presenter drives: a history-only flag plus callbacks for list, cleared, empty and
 * error states.
 */
package fm.superplayer.jukebot.current.presentation.search.initial

import java.util.ArrayList

interface InitialStateView {
  var historyOnly: Boolean

  fun putAll(list: ArrayList<Any>)
  fun putHistory(list: ArrayList<Any>)

  fun onClear()
  fun showEmptyHistoryState()
  fun showErrorOnClearState()
}
