/*
 * After each change, passes the full text to a validation callback. It reports the text as fully
 * valid when isValidEmail accepts it, and otherwise as invalid with an empty message.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.text.Editable
import android.text.TextWatcher
import br.com.concrete.canarinho.watcher.evento.EventoDeValidacao
import fm.superplayer.jukebot.current.utils.extensions.isValidEmail

class EmailTextWatcher(private val callback: EventoDeValidacao) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val string = s.toString()
        if (string.isValidEmail()) {
            callback.totalmenteValido(string)
        } else {
            callback.invalido(string, "")
        }
    }

    /**
     * Only onTextChanged reports; the other two hooks do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
