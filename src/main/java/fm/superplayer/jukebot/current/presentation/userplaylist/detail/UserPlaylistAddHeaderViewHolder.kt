/*
 * Drives the header row where a new playlist name is typed. The add button stays enabled only
 * while the trimmed text is non-blank. Both a button click and the keyboard send action pass the
 * trimmed name to the optional listener. The text watcher is attached once per holder, guarded by
 * a flag, while the editor-action and click listeners are replaced on each bind.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder
import org.jetbrains.anko.onClick

class UserPlaylistAddHeaderViewHolder(itemView: View, val listener: UserPlaylistHeaderViewHolderListener?) : BaseViewHolder(itemView) {

    private val titleTextView by lazy { itemView.findViewById<View>(R.id.titleTextView) as TextView }
    private val nameEditText by lazy { itemView.findViewById<View>(R.id.nameEditText) as EditText }
    private val addButton by lazy { itemView.findViewById<View>(R.id.addButton) as AppCompatImageButton }
    /**
     * Set after the first watcher is attached. TextWatchers stack, unlike the single click and
     * editor-action listeners, so without this flag each rebind would add another watcher.
     */
    private var textWatcherAdded = false

    /**
     * The button is enabled only while the text is valid, so a blank name cannot be
     * sent by clicking.
     */
    fun bind(header: UserPlaylistAddHeader) {
        addTextWatcher()
        addKeyboardListener()
        titleTextView.text = header.title
        // Sets the button state for text already in the field, since the watcher only reacts to
        // later edits.
        addButton.isEnabled = isTextValid()
        addButton.onClick { listener?.onAddButtonClicked(currentText()) }
    }

    private fun addTextWatcher () {
        if (textWatcherAdded) return
        textWatcherAdded = true
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, keeping the button state in step with the text.
                addButton.isEnabled = isTextValid()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun addKeyboardListener() {
        nameEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    // An invalid name returns false, which leaves the action to default handling
                    // instead of consuming it.
                    if (isTextValid()) {
                        listener?.onAddButtonClicked(currentText())
                        return@setOnEditorActionListener true
                    } else return@setOnEditorActionListener false
                } else -> {
                        return@setOnEditorActionListener false
                    }
                }
        }
    }

    private fun isTextValid(): Boolean {
        val text = currentText()
        return text.isNotEmpty() && text.isNotBlank()
    }

    /**
     * The name sent is trimmed, so " Mix " reaches the listener as "Mix".
     */
    private fun currentText() = nameEditText.text.toString().trim()

    companion object {
        fun newInstance(inflater: LayoutInflater,
                        container: ViewGroup?,
                        playlistClickListener: UserPlaylistHeaderViewHolderListener?): UserPlaylistAddHeaderViewHolder {
            val itemView = inflater.inflate(R.layout.item_user_playlist_detail_add_header, container, false)
            return UserPlaylistAddHeaderViewHolder(itemView, playlistClickListener)
        }
    }
}
