/*
 * Realm row for a past search, with the query text as primary key, so each distinct query is one
 * row with its date. newFromModel and toModel copy both fields to and from Search.
 */
package fm.superplayer.jukebot.current.infra.cache.entities

import fm.superplayer.jukebot.current.model.Search
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RealmSearch(

    @PrimaryKey var query: String? = null,
    var date: Date? = null

) : RealmObject() {

    companion object {

        const val QUERY = "query"
        const val DATE = "date"

        fun newFromModel(search: Search) = RealmSearch(search.query, search.date)

    }

    fun toModel() = Search(
        query = query,
        date = date
    )

}
