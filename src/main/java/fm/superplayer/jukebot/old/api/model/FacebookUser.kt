/*
 * Holds an id and a name, both nullable and left null unless given.
 */
package fm.superplayer.jukebot.old.api.model

open class FacebookUser {
    val id: String?
    val name: String?

    constructor(id: String? = null, name: String? = null) {
        this.id = id
        this.name = name
    }

    constructor() {
        id = null
        name = null
    }
}
