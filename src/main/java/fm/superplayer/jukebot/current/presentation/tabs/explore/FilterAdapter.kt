/*
 * Shows a flat list of filters in a RecyclerView, with one FilterViewHolder per filter.
 */
package fm.superplayer.jukebot.current.presentation.tabs.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.model.Filter

class FilterAdapter(private val context: Context) : RecyclerView.Adapter<FilterViewHolder>() {

    var list: List<Filter> = ArrayList()
        set(value) {
            field = value
            // Replacing the list redraws every row, because no per-item change is computed.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) =
            holder.bind(list[position])

    /**
     * The second parameter is the view type, named position here; every row uses the same holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(context)
        return FilterViewHolder.newInstance(inflater, viewGroup)
    }

}
