/*
 * Builds the ordered list of sections for the highlights tab. run chains four section sources:
 * logo, highlights carousel, suggestions and branded channels. Each source adds its usable result
 * to one shared list, and the view receives that list only after every source has completed.
 * Branded channels are held in a field after the first fetch, so later runs reuse that result. The
 * view's loading indicator is shown on subscribe and hidden on success, and any failure goes to
 * onError.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCase
import fm.superplayer.jukebot.current.domain.usecases.GetSuggestionsUseCase
import fm.superplayer.jukebot.current.domain.workers.api.BrandedChannelsApi
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.current.model.Logo
import fm.superplayer.jukebot.current.model.SuggestionType
import fm.superplayer.jukebot.current.presentation.tabs.BrandedChannelsSection
import fm.superplayer.jukebot.current.presentation.tabs.HighlightsCarouselSection
import fm.superplayer.jukebot.current.presentation.tabs.LogoSection
import fm.superplayer.jukebot.current.presentation.tabs.Section
import fm.superplayer.jukebot.current.presentation.tabs.SectionPresenter
import fm.superplayer.jukebot.current.presentation.tabs.SectionView
import fm.superplayer.jukebot.current.presentation.tabs.SuggestionsSection
import fm.superplayer.jukebot.current.utils.extensions.observeOnIo
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.extensions.toArrayList

import rx.Completable
import rx.Observable

class HighlightsPresenter(
    preferencesCache: PreferencesCache,
    private val getSuggestionsUseCase: GetSuggestionsUseCase,
    private val brandedChannelsApi: BrandedChannelsApi,
    private val flavorSetup: FlavorSetup?,
    private val highlighsUseCase: GetHighlightsUseCase
) : SectionPresenter(preferencesCache) {

    /**
     * Set by the first branded channels response, even an empty one; while non-null,
     * buildBrandedChannelObservable skips the API.
     */
    private var brandedChannel: BrandedChannelsSection? = null

    override fun run() {
        val categories = arrayListOf<Section<*>>()
        // concat subscribes to each source only after the previous one completes, so sections
        // enter categories in this fixed order whatever their timing.
        val sectionsObs = Completable.concat(
                buildLogoObservable().doOnNext { it?.let { categories.add(it) } }.toCompletable(),
                buildHighlightsCarousel().doOnNext { it?.let { categories.add(it) } }.toCompletable(),
                buildSuggestionsObservable().doOnNext { categories.add(it) }.toCompletable(),
                buildBrandedChannelObservable().first().doOnNext { if (it.list != null && !it.list!!.isEmpty()) categories.add(it) }.toCompletable()
        )

        sectionsObs.saveMainThread()?.doOnSubscribe {
            (getView() as SectionView?)?.showLoading()
        }?.subscribe({
            (getView() as SectionView?)?.hideLoading()
            // Reached only when all four sources complete; if any fails, no partial list is shown.
            getView()?.putSectionList(categories)
        }, {
            onError(it)
        })
    }

    private fun buildLogoObservable(): Observable<LogoSection?> {
        // True only when the first available tab with ID "highlights" has logoSectionEnabled set;
        // a null setup, tab list or tab makes the comparison false.
        if (flavorSetup?.tabs?.availableTabs?.filter { it.tabID == "highlights" }?.toMutableList()?.firstOrNull()?.logoSectionEnabled == true) {
            return Observable.just(LogoSection(Logo(0)))
        }
        // A null item, which run's let skips, so no logo section is added.
        return Observable.just(null)
    }

    private fun buildSuggestionsObservable(): Observable<SuggestionsSection> {
        // Suggestions with no header or no playlists are dropped before mapping, which makes the
        // non-null assertions below hold.
        return getSuggestionsUseCase.get()
                .observeOnIo()
                .filter { it.header != null && it.playlists != null }
                .map {
                    SuggestionsSection(it.header!!, it.type, it.playlists!!)
                }
                // Recommendations first, then recently listened, everything else keeps its order
                .sorted { inputA, inputB ->
                    return@sorted when {
                        // sorted buffers every section until the use case completes. For example,
                        // [OTHER, RECENTLY_LISTENED, RECOMMENDATION] comes out as RECOMMENDATION,
                        // RECENTLY_LISTENED, OTHER.
                        inputA.type == inputB.type -> 0
                        inputA.type == SuggestionType.RECOMMENDATION -> -1
                        inputB.type == SuggestionType.RECOMMENDATION -> 1
                        inputA.type == SuggestionType.RECENTLY_LISTENED -> -1
                        inputB.type == SuggestionType.RECENTLY_LISTENED -> 1
                        else -> 0
                    }
                }
    }

    private fun buildBrandedChannelObservable(): Observable<BrandedChannelsSection> {
        return if (brandedChannel == null) {
            brandedChannelsApi
                .getAll()
                .observeOnIo()
                .map {
                    when {
                        // A null or empty response becomes a section with an empty list, which run
                        // leaves out of the categories.
                        it?.isEmpty() != false -> { BrandedChannelsSection(arrayListOf()) }
                        else -> { BrandedChannelsSection(it) }
                    }
                }
                .doOnNext { brandedChannel = it }
        } else {
            // Cached path: emits the stored section without a network call.
            Observable.just(brandedChannel!!)
        }
    }

    private fun buildHighlightsCarousel(): Observable<HighlightsCarouselSection?> {
        return highlighsUseCase.get().subscribeOnIo().map {
            when {
                // An empty highlights list maps to null, so run omits the carousel.
                it.isNotEmpty() -> HighlightsCarouselSection(it.toArrayList())
                else -> null
            }
        }
    }
}
