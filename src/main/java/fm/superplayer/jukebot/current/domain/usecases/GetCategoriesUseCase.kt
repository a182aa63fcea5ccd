/*
 * Loads music categories from CategoriesApi and passes them through DownloadStatusSetter. The
 * stream of all categories is also composed with OnlineUseCaseTransformer.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.CategoriesApi
import fm.superplayer.jukebot.current.model.Category

import rx.Observable
import rx.Single

class GetCategoriesUseCase(val categoriesApi: CategoriesApi,
                           val onlineUseCaseTransformer: OnlineUseCaseTransformer<Category>,
                           val downloadStatusSetter: DownloadStatusSetter) {

    fun get(): Observable<Category> {
        // flatMapIterable flattens the response so that each Category is emitted as its own item.
        val categories = categoriesApi.getAll().flatMapIterable { it?.categories }
        return downloadStatusSetter.setDownloadStatusForGroup(categories)
                .compose(onlineUseCaseTransformer)
    }

    fun getSingle(id: String): Single<Category> {
        // Unlike get(), this applies no online transformer, and toSingle requires exactly one
        // emitted category.
        return downloadStatusSetter.setDownloadStatusForGroup(categoriesApi.get(id)).toSingle()
    }

}
