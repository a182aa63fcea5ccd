/*
 * Loads the explore tab's content into one section list, categories first and then the filters,
 * and hands that list to the attached view. The list lives on the presenter, so a view that
 * attaches again gets the cached sections without a reload. In offline mode the view shows the
 * offline state instead. run rebuilds the list from scratch each time it is subscribed, and errors
 * go to the shared onError.
 */
package fm.superplayer.jukebot.current.presentation.tabs.explore

import fm.superplayer.jukebot.current.domain.usecases.GetCategoriesUseCase
import fm.superplayer.jukebot.current.domain.workers.api.FiltersApi
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.presentation.tabs.CategorySection
import fm.superplayer.jukebot.current.presentation.tabs.FiltersSection
import fm.superplayer.jukebot.current.presentation.tabs.Section
import fm.superplayer.jukebot.current.presentation.tabs.SectionPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.observeOnIo

import rx.Completable
import rx.Observable

class ExplorePresenter(preferencesCache: PreferencesCache, private val getCategoriesUseCase: GetCategoriesUseCase,
                       private val filtersApi: FiltersApi) : SectionPresenter(preferencesCache) {

    val list: ArrayList<Section<*>> = ArrayList()


    override fun onViewAttached(running: Boolean) {
        when {
            // Order matters: offline mode wins over cached sections, and loading starts only when
            // nothing is cached and running is true.
            preferencesCache.offlineModeEnabled -> view?.showOffline()
            list.isNotEmpty() -> view?.putSectionList(list)
            running -> run()
        }
    }

    override fun run() {
        // concat subscribes to the filters source only after categories complete, so the filters
        // section, when present, ends up last, where the fragment expects it.
        Completable.concat(
                buildCategoriesObservable().doOnNext { list.add(it) }.toCompletable(),
                buildFiltersObservable().doOnNext { list.add(it) }.toCompletable())
                .saveMainThread()
                .doOnSubscribe {
                    // The loading state is shown only when nothing has loaded yet.
                    if (list.isEmpty()) view?.showLoading()
                    // Cleared before either source adds to it, so a rerun does not append
                    // duplicates of the earlier sections.
                    list.clear()
                }
                .subscribe({
                    view?.hideLoading()
                    view?.putSectionList(list)
                }, { onError(it) })
    }

    private fun buildCategoriesObservable(): Observable<CategorySection> =
            getCategoriesUseCase.get().map { CategorySection(it, it.playlists!!) }

    private fun buildFiltersObservable(): Observable<FiltersSection> =
            filtersApi.getAll().toObservable()
                    .observeOnIo()
                    .filter { it.orEmpty().isNotEmpty() }
                    .map { FiltersSection(it) }


}
