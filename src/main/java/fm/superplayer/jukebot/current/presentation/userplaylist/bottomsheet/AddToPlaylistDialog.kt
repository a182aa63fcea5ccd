/*
 * A bottom-sheet dialog listing the user's playlists for one track, driven by AddPlaylistPresenter
 * through the AddPlaylistView callbacks. assignDependencies runs the component's inject, and
 * setPresenter stores the presenter. Button and row clicks go to the presenter, which answers
 * through updateState, updatePlaylists, updatePlaylistsState, updateButtonState or an error toast.
 * The track travels only as key and name in the fragment arguments.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.BottomSheetDialogFragmentComponent
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.mvp.MvpBottomSheetDialogFragment

/**
 * Lists the user's playlists for one track: a tap adds the track to a playlist or takes it out,
 * and the button first opens the name field, then creates a playlist holding the track.
 */
class AddToPlaylistDialog : MvpBottomSheetDialogFragment<AddPlaylistPresenter>(), AddPlaylistView,
        AsyncAdapterDelegate, AddPlaylistClickListener {

    /**
     * Nullable: every call through it does nothing while no presenter is set.
     */
    private var addPlaylistPresenter: AddPlaylistPresenter? = null
    /**
     * The adapter receives this dialog, which builds and binds its rows in the
     * AsyncAdapterDelegate methods below.
     */
    private val adapter = AddPlaylistAdapter(this)

    /**
     * Set in onCreateView. Reading them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nameLayout: View
    private lateinit var nameEditText: EditText
    private lateinit var actionButton: Button

    companion object {
        private const val TRACK_KEY = "track_key"
        private const val TRACK_NAME = "track_name"

        /**
         * Only the track's key and name are kept, in the arguments.
         */
        fun newInstance(track: Track) = AddToPlaylistDialog().apply {
            arguments = Bundle().apply {
                putString(TRACK_KEY, track.key)
                putString(TRACK_NAME, track.name)
            }
        }
    }

    fun show(manager: FragmentManager) = show(manager, "add_to_playlist")

    override fun assignDependencies() {
        BottomSheetDialogFragmentComponent.init(this).inject(this)
    }

    override fun setPresenter(presenter: AddPlaylistPresenter?) {
        addPlaylistPresenter = presenter
    }

    override fun getPresenter() = addPlaylistPresenter

    override fun attachViewToPresenter() {
        // Passes the base class's firstStart flag along with the view.
        addPlaylistPresenter?.onAttachView(this, firstStart)
    }

    /**
     * Keeps the dialog the base class creates and only adds the show listener to it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).apply { setOnShowListener(BottomSheetShowListener(this@AddToPlaylistDialog)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_add_to_playlist, container, false)
        nameLayout = root.findViewById(R.id.playlist_name_layout)
        nameEditText = root.findViewById(R.id.playlist_name_edit_text)
        actionButton = root.findViewById(R.id.action_button)
        // Forwards the field's current text even while the field is hidden. The dialog itself does
        // not choose between opening the name field and creating the playlist.
        actionButton.setOnClickListener { addPlaylistPresenter?.onActionButtonClicked(nameEditText.text.toString()) }
        val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        return root
    }

    /**
     * Rebuilds the track on every call, with null as its third argument. Returns null when the
     * dialog has no arguments.
     */
    override fun getTrack(): Track? = arguments?.let { Track(it.getString(TRACK_KEY), it.getString(TRACK_NAME), null) }

    /**
     * True shows the name field and labels the button to create the playlist. False hides the
     * field and shows the new-playlist label.
     */
    override fun updateState(isAdding: Boolean) {
        nameLayout.visibility = if (isAdding) View.VISIBLE else View.GONE
        actionButton.setText(if (isAdding) R.string.create_playlist else R.string.new_playlist)
    }

    /**
     * The header row comes first, then one row per playlist.
     */
    override fun updatePlaylists(playlists: ArrayList<UserPlaylistViewModel>) {
        // For example, two playlists give a three-item list: the header string at index 0 and the
        // playlists at 1 and 2. onBindDataViewHolder relies on this order when it casts each item.
        adapter.put(arrayListOf<Any>(getString(R.string.add_track_to_playlist)).apply { addAll(playlists) })
    }

    override fun updatePlaylistsState() {
        // Redraws every row from the current list without replacing it.
        adapter.notifyDataSetChanged()
    }

    override fun updateButtonState(enabled: Boolean) {
        actionButton.isEnabled = enabled
    }

    override fun showGenericErrorMessage() {
        Toast.makeText(context, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
    }

    override fun onClickPlaylist(playlist: UserPlaylistViewModel) {
        addPlaylistPresenter?.onPlaylistClicked(playlist)
    }

    /**
     * Every placeholder row uses the playlist placeholder layout, whatever its position.
     */
    override fun getPlaceholderLayoutResId(position: Int) = R.layout.item_placeholder_playlist

    /**
     * viewType 0 makes the header holder and any other value makes the playlist holder. The
     * adapter decides which viewType each position gets.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 0) AddPlaylistHeaderViewHolder.newInstance(layoutInflater, parent)
            else AddPlaylistViewHolder.newInstance(layoutInflater, parent, this)

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast follows the holder's type, so a header holder must sit on a String item.
        // Holders of any other type are left unbound.
        when (holder) {
            is AddPlaylistHeaderViewHolder -> holder.bind(adapter.list[position] as String)
            is AddPlaylistViewHolder -> holder.bind(adapter.list[position] as UserPlaylistViewModel, getTrack())
        }
    }
}
