/*
 * Wraps an optional list of categories, null unless given at construction.
 */
package fm.superplayer.jukebot.current.model

import java.util.ArrayList

class CategoryListWrapper(val categories: ArrayList<Category>? = null)
