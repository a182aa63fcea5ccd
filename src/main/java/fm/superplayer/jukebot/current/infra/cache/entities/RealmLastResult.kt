/*
 * Realm row pairing a playable with a date; its primary key defaults to that playable's key, or
 * null without one.
 */
package fm.superplayer.jukebot.current.infra.cache.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RealmLastResult(

    var playable: RealmPlayable? = null,
    @PrimaryKey var key: String? = playable?.key,
    var date: Date? = null

) : RealmObject() {

    companion object {
        /**
         * Realm queries refer to fields by name, so this must stay equal to the date property's
         * name.
         */
        const val DATE = "date"
    }

}
