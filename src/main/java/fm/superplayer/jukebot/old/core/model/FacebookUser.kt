/*
 * A Realm-persisted record of a nullable id and name.
 */
package fm.superplayer.jukebot.old.core.model

import io.realm.RealmObject

open class FacebookUser(var id: String? = null, var name: String? = null) : RealmObject()
