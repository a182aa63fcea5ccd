/*
 * Identifies an item by a type and a key, both nullable and null when omitted.
 */
package fm.superplayer.jukebot.old.api.model

open class Entity {
    val type: String?
    val key: String?

    constructor(type: String? = null, key: String? = null) {
        this.type = type
        this.key = key
    }

    constructor() {
        type = null
        key = null
    }
}
