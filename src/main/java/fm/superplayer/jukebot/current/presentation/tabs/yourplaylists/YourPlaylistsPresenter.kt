/*
 * Builds the playlists tab by loading three sections in parallel and handing the combined list to
 * the view. run() zips the favorites, user-playlist and lovely observables into a ZipResponse and
 * appends the present sections to the shared list field. On completion it passes that list to the
 * view. isOffline and flavorSetup decide which sources are queried; skipped sources emit null and
 * are left out. onClickAddPlaylist checks offline mode and then the feature validator before the
 * view opens playlist creation.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.exceptions.InvalidLovelyPlaylistException
import fm.superplayer.jukebot.current.domain.usecases.FavoritesUseCase
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.GetLovelyPlaylistUseCase
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.current.presentation.tabs.FavoritesSection
import fm.superplayer.jukebot.current.presentation.tabs.LovelySection
import fm.superplayer.jukebot.current.presentation.tabs.Section
import fm.superplayer.jukebot.current.presentation.tabs.SectionPresenter
import fm.superplayer.jukebot.current.presentation.tabs.UserPlaylistSection
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.toArrayList
import rx.Observable
import rx.Subscription

class YourPlaylistsPresenter(
    preferencesCache: PreferencesCache,
    private val getFavoritesPlaylistsUseCase: FavoritesUseCase,
    private val getLovelyPlaylistUseCase: GetLovelyPlaylistUseCase,
    private val userPlaylistsUseCase: UserPlaylistUseCase,
    private val featureValidatorUseCase: FeatureValidatorUseCase,
    private val flavorSetup: FlavorSetup?
) : SectionPresenter(preferencesCache) {

    /**
     * Holds the last lovely section loaded, or an empty one after an
     * InvalidLovelyPlaylistException.
     */
    private var cachedLovely: LovelySection? = null
    /**
     * The builders read this flag on every run, so it must be set before run() is called.
     */
    private var isOffline = false
    /**
     * Sections for the view, ordered lovely, user playlists, favorites, and cleared at each
     * subscription.
     */
    private var list = ArrayList<Section<*>>()
    private var loadSubscription: Subscription? = null

    override fun onViewAttached(firstAttach: Boolean) {
        if (firstAttach) run()
    }


    override fun onClickOfflineMode(isOffline: Boolean) {
        getView()?.showOffline()
        // The flag is set before run() so this reload already skips the online-only sources.
        this.isOffline = isOffline
        run()
    }

    override fun onRefresh() {
        run()
    }

    override fun run() {

        // zip waits for one item from each source. The lovely and user-playlist sources turn their
        // errors into values, so only a favorites failure reaches the error callback.
        val zipObservable = Observable.zip(
            buildFavoritesObservable(),
            buildUserPlaylistObservable(),
            buildLovelyObservable()
        ) { favoritesSection, userPlaylistSection, lovelySection ->
            ZipResponse(
                favoritesSection, userPlaylistSection, lovelySection
            )
        }
        // Drops any load still in flight so it cannot append into the list this load is about to
        // clear.
        loadSubscription?.unsubscribe()
        val subscription = zipObservable
            .saveMainThread()
            .doOnSubscribe {
                // Loading shows only when nothing is listed yet, as on a first load or after a
                // failed one; a refresh over existing sections shows none.
                if (list.isEmpty()) {
                    getView()?.showLoading()
                }
                list.clear()
            }
            .subscribe(
                { response ->
                    response.lovelySection?.let {
                        list.add(it)
                    }
                    response.userPlaylistSection?.let {
                        list.add(it)
                    }
                    // Favorites goes in last, after the lovely and user-playlist sections, which
                    // are skipped when null.
                    list.add(response.favoritesSection)
                },
                {
                    getView()?.hideLoading()
                    getView()?.showSectionError()
                },
                {
                    // The list is handed over only on completion, after the zipped item has been
                    // added.
                    getView()?.hideLoading()
                    getView()?.putSectionList(list)
                }

            )
        loadSubscription = subscription
        addSubscription(subscription)
    }

    fun onClickAddPlaylist() {
        if (isOffline) {
            viewAsYourPlaylistView()?.showOfflinemodeNotAvailable()
        } else {
            addSubscription(featureValidatorUseCase.canCreatePlaylist().saveMainThread().subscribe(
                { viewAsYourPlaylistView()?.openPlaylistCreation() },
                {
                    // Only FeatureNotAvailableException gets its own message; any other validator
                    // error falls back to the generic one.
                    if (it is FeatureNotAvailableException) {
                        viewAsYourPlaylistView()?.showFeatureNotAvailable(it)
                    } else {
                        getView()?.showGenericErrorMessage()
                    }
                }
            ))
        }
    }

    /**
     * Yields null when the attached view is not a YourPlaylistsView, so those calls do nothing.
     */
    private fun viewAsYourPlaylistView(): YourPlaylistsView? = getView() as? YourPlaylistsView

    private fun buildFavoritesObservable(): Observable<FavoritesSection> {
        return getFavoritesPlaylistsUseCase
            .get()
            .toArrayList()
            .map(::FavoritesSection)

    }

    private fun buildLovelyObservable(): Observable<LovelySection?> {
        return if (isOffline) {
            Observable.just(null)
        } else {
            // The second LovelySection argument is true only when totalTracks is above zero, with
            // null counted as 0: totalTracks 5 gives true, null gives false.
            getLovelyPlaylistUseCase
                .get()
                .map { LovelySection(it, (it.totalTracks ?: 0) > 0) }
                .doOnSuccess { cachedLovely = it }
                .toObservable()
                .onErrorReturn { error ->
                    // An invalid lovely playlist is remembered as an empty section
                    if (error == InvalidLovelyPlaylistException) {
                        cachedLovely = LovelySection(null, false)
                        cachedLovely
                    } else {
                        // Other errors still produce an empty section so the zip carries on, but
                        // cachedLovely keeps its previous value.
                        LovelySection(null, false)
                    }
                }
        }
    }

    private fun buildUserPlaylistObservable(): Observable<UserPlaylistSection?> {
        // A missing flavorSetup or userPlaylist config counts as disabled.
        val isEnabled = flavorSetup?.userPlaylist?.enabled ?: false
        return if (isEnabled) {
            if (isOffline) {
                Observable.just(null)
            } else {
                // A failed load becomes an empty section instead of failing the whole zip.
                userPlaylistsUseCase
                    .get()
                    .toArrayList()
                    .map(::UserPlaylistSection)
                    .onErrorReturn { UserPlaylistSection(ArrayList()) }
            }
        } else {
            Observable.just(null)
        }
    }

}
