/*
 * Lets DiffUtil compare two lists of Identifiable items.
 */
package fm.superplayer.jukebot.current.utils

import androidx.recyclerview.widget.DiffUtil

class IdentifiableDiffCallback<T : Identifiable<*>>(oldList: List<T>, newList: List<T>) : DiffUtil.Callback() {

    private val oldList = oldList
    private val newList = newList

    /**
     * Matches items by key, and areContentsTheSame returns true for every pair, so matched items
     * are never reported as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =  oldList[oldItemPosition].key == newList[newItemPosition].key

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true

}
