package fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import fm.superplayer.jukebot.R
import org.jetbrains.anko.onClick

class TeaserNotification(context: Context, private val text: SpannableString) : Dialog(context) {

    /**
     * Crea el cuadro de dialogo para subscribirse a la notificacion
     * Le inyecta el texto al cuadro
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView. Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.promotion_teaser_dialog)
        findViewById<TextView>(R.id.notification_text).text = text
        var btn_yes = findViewById<Button>(R.id.btn_yes)
        // The callback is read at click time, so one set after show() still applies. With none
        // set, the click does nothing.
        btn_yes.onClick {v -> callback?.onClick(v)}
    }

    var callback: View.OnClickListener? = null
        private set

    /**
     * Agrega un callback cuando suceda el evento onClick del boton ok del cuadro de dialogo
     */
    fun setOnClickListener(listener: View.OnClickListener){
        this.callback = listener
    }
}
