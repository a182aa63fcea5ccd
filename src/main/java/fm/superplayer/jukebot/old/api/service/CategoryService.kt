/*
 * Reads the category list from the v1 API, wrapped in CategoryWrapper, as an Observable.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.CategoryWrapper
import retrofit2.http.GET
import rx.Observable

interface CategoryService {

  @GET("/v1/categories")
  fun getCategories(): Observable<CategoryWrapper>
}
