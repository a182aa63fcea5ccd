/*
 * Exposes a nullable category list through the generic Wrapper interface, and get() returns that
 * list unchanged.
 */
package fm.superplayer.jukebot.old.api.model

class CategoryWrapper : Wrapper<List<Category>?> {
    val categories: List<Category>?

    constructor(categories: List<Category>? = null) {
        this.categories = categories
    }

    constructor() {
        categories = null
    }

    override fun get(): List<Category>? {
        return categories
    }
}
