/*
 * Contract that an AsyncDataAdapter uses for its real rows: placeholder layouts, building and
 * binding data holders, and view types, which default to 0.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface AsyncAdapterDelegate {

    fun getPlaceholderLayoutResId(position: Int): Int

    fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    fun getItemViewType(position: Int): Int = 0
}
