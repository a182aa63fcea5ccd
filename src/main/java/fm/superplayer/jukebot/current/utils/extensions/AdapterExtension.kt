/*
 * Replaces a RecyclerView adapter's items, choosing a full refresh or DiffUtil-computed updates
 * depending on whether either list is empty.
 */
package fm.superplayer.jukebot.current.utils.extensions

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter
import fm.superplayer.jukebot.current.utils.Identifiable
import fm.superplayer.jukebot.current.utils.IdentifiableDiffCallback

fun <T : Identifiable<*>, VH : RecyclerView.ViewHolder> MvpRecyclerAdapter<T, VH>.swap(newList: ArrayList<T>?) {
    if (newList == null || newList.isEmpty()) {
        list.clear()
        notifyDataSetChanged()
    } else if (list.isEmpty()) {
        list.addAll(newList)
        notifyDataSetChanged()
    } else {
        val result = DiffUtil.calculateDiff(IdentifiableDiffCallback(list, newList))
        // The new list must be in place before dispatchUpdatesTo, because the adapter rebinds from
        // it as it is notified. From here the adapter holds the caller's list itself rather than a
        // copy.
        list = newList
        result.dispatchUpdatesTo(this)
    }
}
