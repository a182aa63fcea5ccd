/*
 * Keeps a sponsor's name, link, logo and reversed logo as nullable, serializable Realm fields,
 * filled from the constructor in init.
 */
package fm.superplayer.jukebot.old.core.model

import io.realm.RealmObject

import java.io.Serializable

open class Sponsor(name: String? = null, link: String? = null, logo: String? = null, logoReverse: String? = null ): RealmObject(), Serializable
{
	var name: String? = null
		set(value) { field = value }
		get() { return field }
	var link : String? = null
		set(value) { field = value }
		get() { return field }
	var logo : String? = null
		set(value) { field = value }
		get() { return field }
	var logoReverse : String? = null
		set(value) { field = value }
		get() { return field }

	init
	{
		// The constructor parameters shadow the properties, so each assignment needs this.
		this.name = name
		this.link = link
		this.logo = logo
		this.logoReverse = logoReverse
	}
}
