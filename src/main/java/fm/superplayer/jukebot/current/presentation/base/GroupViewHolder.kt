package fm.superplayer.jukebot.current.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

/**
 * A titled row holding a list of its own, with a "see all" button beside the title. Subclasses
 * choose the list's direction and give it an adapter.
 */
abstract class GroupViewHolder(parent: ViewGroup?) : BaseViewHolder(
        LayoutInflater.from(parent!!.context).inflate(R.layout.item_group, parent, false)) {

    val titleTextView: TextView = itemView.findViewById(R.id.title_text_view)
    val seeAllButton: View = itemView.findViewById(R.id.see_all_button)
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)

    fun setHorizontalLayout() {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setVerticalLayout() {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
    }
}
