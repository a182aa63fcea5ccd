/*
 * Displays and edits the header row of a user playlist's detail list. Each user action goes to an
 * injected UserPlaylistEditHeaderPresenter, which answers through the UserPlaylistEditHeaderView
 * methods. createAndAttachPresenter has to run first: until it does, presenter stays null and
 * every click handler does nothing. bind then stores the header and wires the icons and the
 * confirm button. The presenter switches modes with updateViewState, opens the menu with showMenu,
 * and closes the screen or shows a toast.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOption
import fm.superplayer.jukebot.current.injection.ViewHolderComponent
import fm.superplayer.jukebot.current.presentation.mvp.MvpViewHolder
import fm.superplayer.jukebot.current.presentation.widgets.IconizedMenu
import fm.superplayer.jukebot.current.utils.extensions.add

import org.jetbrains.anko.onClick

/**
 * Header of a user playlist that already has a name: shows the name, renames it in place and
 * offers the playlist's menu (remove).
 */
class UserPlaylistEditHeaderViewHolder(itemView: View, val listener: UserPlaylistHeaderViewHolderListener?) :
        MvpViewHolder<UserPlaylistEditHeaderPresenter>(itemView), UserPlaylistEditHeaderView {

    /**
     * Filled by the injection in createAndAttachPresenter; every call on it uses ?., so clicks are
     * silently dropped while it is null.
     */
    override var presenter: UserPlaylistEditHeaderPresenter? = null
    override var header: UserPlaylistEditHeader? = null

    /**
     * Each view is looked up on its first use and then reused.
     */
    private val titleTextView by lazy { itemView.findViewById<View>(R.id.titleTextView) as TextView }
    private val nameEditText by lazy { itemView.findViewById<View>(R.id.nameEditText) as EditText }
    private val addButton by lazy { itemView.findViewById<View>(R.id.addButton) }
    private val editImageView by lazy { itemView.findViewById<View>(R.id.edit_image_view) as ImageView }
    private val menuImageView by lazy { itemView.findViewById<View>(R.id.menu_image_view) as ImageView }

    override fun createAndAttachPresenter() {
        ViewHolderComponent.init(this).inject(this)
        presenter?.onAttachView(this, true)
    }

    /**
     * Listeners are set again on each bind, replacing those of the previous bind; header is stored
     * before updateViewState because that method reads the name from it.
     */
    fun bind(header: UserPlaylistEditHeader) {
        this.header = header
        editImageView.onClick { presenter?.onEditClicked() }
        menuImageView.onClick { presenter?.onMenuClicked() }
        // The typed name is trimmed first, so "  Road trip " reaches the presenter as "Road trip".
        addButton.onClick { presenter?.onEditButtonClicked(nameEditText.text.toString().trim()) }
        updateViewState(header.isEditing)
    }

    /**
     * Editing shows the name field and its confirm button in place of the name and its icons.
     */
    override fun updateViewState(isEditing: Boolean) {
        val editing = if (isEditing) View.VISIBLE else View.GONE
        val showing = if (isEditing) View.GONE else View.VISIBLE
        nameEditText.visibility = editing
        addButton.visibility = editing
        titleTextView.visibility = showing
        editImageView.visibility = showing
        menuImageView.visibility = showing
        // Without a header or a name only the visibilities change, and the texts keep what they
        // showed before; the field is refilled only on entering edit mode.
        header?.playlistName?.let {
            titleTextView.text = it
            if (isEditing) nameEditText.setText(it)
        }
    }

    override fun showMenu(menuOptions: ArrayList<UserPlaylistMenuOption>) {
        val iconizedMenu = IconizedMenu(activity, menuImageView)
        menuOptions.forEach {
            when (it) {
                // Only REMOVE adds an entry; returning true marks the click as handled.
                UserPlaylistMenuOption.REMOVE -> iconizedMenu.menuBuilder.add(R.string.remove, R.drawable.ic_remove_from_playlist,
                        MenuItem.OnMenuItemClickListener { _ ->
                            presenter?.onRemoveClicked()
                            true
                        })
            }
        }
        iconizedMenu.show()
    }

    /**
     * The playlist is gone, so its screen closes.
     */
    override fun showRemoveState() {
        activity.finish()
    }

    override fun showGenericErrorMessage() {
        Toast.makeText(itemView.context, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(inflater: LayoutInflater,
                        container: ViewGroup?,
                        listener: UserPlaylistHeaderViewHolderListener?): UserPlaylistEditHeaderViewHolder {
            // Inflated with attachToRoot false, as the list attaches its item views itself.
            val itemView = inflater.inflate(R.layout.item_user_playlist_detail_edit_header, container, false)
            return UserPlaylistEditHeaderViewHolder(itemView, listener)
        }
    }
}
