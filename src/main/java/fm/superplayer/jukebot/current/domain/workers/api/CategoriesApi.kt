/*
 * Retrofit reads for categories, either as a sorted and limited list or as one category by key.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.Category
import fm.superplayer.jukebot.current.model.CategoryListWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface CategoriesApi {
    /**
     * The defaults apply when Kotlin callers omit arguments, and both values are still sent as
     * query parameters. For example, getAll() requests sort=shuffle&limit=10.
     */
    @GET("/v1/categories")
    fun getAll(@Query(value = "sort") sort: String = "shuffle", @Query(value = "limit") limit: Int = 10): Observable<CategoryListWrapper>

    @GET("/v1/categories/{key}")
    fun get(@Path(value = "key") key: String): Observable<Category>
}
