/*
 * Loads the search screen's starting content and keeps it in one cached list for the view. The
 * content is past search queries and recently stored Playable results. When the view attaches,
 * onViewAttached either reloads or replays that cache. loadHistory shows queries only. loadAll
 * merges a short history with the last results and builds a list split into sections. onClickClear
 * empties both stores and the cache.
 */
package fm.superplayer.jukebot.current.presentation.search.initial

import fm.superplayer.jukebot.current.domain.usecases.SaveLastResultUseCase
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo

import java.util.ArrayList

import rx.Completable
import rx.Observable

class InitialStatePresenter constructor(
    private val saveSearchUseCase: SaveSearchUseCase,
    private val saveLastResultUseCase: SaveLastResultUseCase) : MvpPresenter<InitialStateView>() {

  /**
   * Shared cache rebuilt by every load; it holds query strings, Playable items and Separator
   * markers, and this same instance is what the view receives.
   */
  private var list: ArrayList<Any> = ArrayList()

  override fun onViewAttached(restored: Boolean) {
    super.onViewAttached(restored)
    // A restored view or an empty cache forces a reload; a null view counts as historyOnly false
    // and takes the full load.
    if (restored || list.isEmpty()) {
      if (view?.historyOnly ?: false) {
        this.loadHistory()
      } else {
        this.loadAll()
      }
    } else {
      // A leading separator means the cached list holds last results and history together
      if (!list.isEmpty() && list[0] is Separator) view?.putAll(list)
      else if (!list.isEmpty()) view?.putHistory(list)
      else view?.showEmptyHistoryState()
    }
  }

  fun loadHistory() {
    // Clearing on subscribe keeps a reload from stacking on old entries; each query is appended on
    // the main thread, and a null query makes the !! throw into the error callback.
    saveSearchUseCase.getAll()
        .subscribeOnIo()
        .map { search -> search.query!! }
        .doOnSubscribe { list.clear() }
        .observeOnMainThread()
        .subscribe({ list.add(it) },
            { view?.showErrorOnClearState() },
            {
              // The flag is set even when nothing was found, so a later reattach with an empty
              // cache reloads history only.
              view?.historyOnly = true
              if (!list.isEmpty()) view?.putHistory(list)
              else view?.showEmptyHistoryState()
            })
  }


  fun loadAll() {
    // Merge interleaves the two sources, so each keeps its own collector and the ordered list is
    // built only on completion.
    val historicList = arrayListOf<String>()
    val lastResultList = arrayListOf<Playable>()
    Observable
        .merge(
            saveSearchUseCase.getShortHistory().map { search -> search.query }.doOnNext { historicList.add(it!!) },
            saveLastResultUseCase.getAll().doOnNext { lastResultList.add(it) }
        )
        .saveMainThread()
        .doOnSubscribe { list.clear() }
        .subscribe({},
            { view?.showErrorOnClearState() },
            { onLoadHistoricAndLastResults(historicList, lastResultList) })
  }

  private fun onLoadHistoricAndLastResults(historicList: ArrayList<String>,
                                           lastResultList: ArrayList<Playable>) {
    // With 2 last results and 3 queries the cache becomes Separator(true), 2 playables,
    // Separator(false), 3 queries, 7 items in all; queries alone go to putHistory without markers.
    if (!lastResultList.isEmpty()) {
      list.add(Separator(true))
      list.addAll(lastResultList)
      list.add(Separator(false))
      list.addAll(historicList)
      view?.historyOnly = false
      view?.putAll(list)
    } else if (!historicList.isEmpty()) {
      list.addAll(historicList)
      view?.putHistory(list)
      view?.historyOnly = true
    } else {
      view?.historyOnly = false
      view?.showEmptyHistoryState()
    }
  }

  /**
   * Completable.merge finishes only after both stores clear; the cache is emptied only on success,
   * and either failure shows the clear error.
   */
  fun onClickClear() {
    Completable
        .merge(saveSearchUseCase.clear(), saveLastResultUseCase.clear())
        .saveMainThread()
        .subscribe({ list.clear(); view?.onClear() }, { view?.showErrorOnClearState() })
  }
}
