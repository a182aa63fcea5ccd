/*
 * Stores one nullable string as a Realm object, set from the constructor argument at init.
 */
package fm.superplayer.jukebot.old.core.model

import io.realm.RealmObject

import java.io.Serializable

open class RealmString(string: String? = null): RealmObject(), Serializable
{
	var string: String? = null
		set(value) { field = value }
		get() { return field }

	init
	{
		this.string = string
	}
}
