package fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.utils.extensions.formatTo
import fm.superplayer.jukebot.current.utils.extensions.spanWith
import fm.superplayer.jukebot.old.core.event.PromotionTeaserEvent
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.onClick
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PromotionTeaserNotificationActivity : MvpActivity<PromotionTeaserNotificationPresenter>(),
        PromotionTeaserNotificationView{
    override var presenter: PromotionTeaserNotificationPresenter? = null
    private var teaser: Promotion? = null

    /**
     * Devuelve la llave del teaser
     */
    override val key: String by lazy { intent.getStringExtra("key") }

    /**
     * Crea la actividad
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_teaser_notification)

        val close_btn = findViewById<ImageView>(R.id.btn_close)
        close_btn.onClick{
            finish()
        }
        // Teaser is set only by showTeaser, so SHOW is posted here only if the teaser has already
        // arrived; otherwise showTeaser posts the SHOW event when the teaser first arrives.
        teaser?.let {
            EventBus.getDefault().post(PromotionTeaserEvent(key, EventAction.SHOW, it.title))
        }
    }

    /**
     * Destruye la actividad
     */
    override fun onDestroy() {
        // DISMISS is posted only for a loaded teaser, and before the superclass teardown.
        teaser?.let {
            EventBus.getDefault().post(PromotionTeaserEvent(key, EventAction.DISMISS, it.title))
        }
        super.onDestroy()
    }

    /**
     * Muestra el cuadro de dialogo para suscribirse a la notificacion del teaser
     */
    private fun showCustomDialog(){
        if(this.teaser!=null) {
            // The NAME placeholder is swapped for the title so that the same title text can then
            // be located and bolded.
            var text = getString(R.string.promotion_teaser_notification_text).replace("NAME", this.teaser!!.title)
            val span = SpannableString(text)
            span.spanWith(this.teaser!!.title){
                what = StyleSpan(Typeface.BOLD)
                flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            }

            var dialog = TeaserNotification(this, span)
            // Subscribing makes the presenter call onSubscribeReady(true), which switches the
            // button to the subscribed state.
            dialog.setOnClickListener(View.OnClickListener {
                presenter?.subscribeTeaser(this)
                dialog.dismiss()
            })

            dialog.show()
        }
    }

    /**
     * Muestra el teaser en la interfaz
     */
    override fun showTeaser(teaser: Promotion){
        val firstShow = this.teaser == null
        this.teaser = teaser
        if(firstShow)
            EventBus.getDefault().post(PromotionTeaserEvent(key, EventAction.SHOW, teaser.title))
        findViewById<SimpleDraweeView>(R.id.bg_image).setImageURI(teaser.image)
        findViewById<TextView>(R.id.promotion_title).text = teaser.title
        findViewById<TextView>(R.id.subtitle).text = teaser.description
        teaser.start_at?.let { start_at ->
            findViewById<TextView>(R.id.date).text = getString(R.string.promotion_teaser_date).plus(" ").plus(formatStartDate(start_at))
        }
        //Si ya se subscribio.. mostrar botones de usubscribirse
        if(presenter!!.isSubscribed(this)){
            configureSubscibedViews()
            //sino
        }else{
            configureNotSubscibedViews()
        }
    }

    /**
     * Formatea la cadena que contiene la fecha en un nuevo formato
     */
    private fun formatStartDate(start_at: String): String{
        // The trailing Z is matched as a literal, and the time is read in UTC.
        // Input in any other shape makes parse throw ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sdf.parse(start_at)
        return date.formatTo("dd MMMM")
    }

    /**
     * Muestra el mensaje de suscripcion realizada
     */
    override fun onSubscribeReady(subscribed: Boolean){
        if(subscribed)
            configureSubscibedViews()
        else
            configureNotSubscibedViews()
    }

    override fun showConnectionError(){
    }

    /**
     * Asigna dependencias
     */
    override fun assignDependencies(){
        ActivityComponent.init(this).inject(this)
    }

    /**
     * Une la vista al presentador
     */
    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    /**
     * Configura la interfaz para usuarios suscritos al teaser
     */
    private fun configureSubscibedViews(){
        findViewById<ImageView>(R.id.icon_button).setImageResource(R.drawable.ic_check_secondary)
        findViewById<TextView>(R.id.btn_text).text = getString(R.string.promotion_teaser_notification_enable)
        findViewById<TextView>(R.id.notification_info).text = getString(R.string.promotion_teaser_notification_info_enable)
        var Ln = findViewById<LinearLayout>(R.id.btn_notification)
        // Each configure call replaces the click action, so the button always acts on the state
        // last shown.
        Ln.onClick {
            var dialog = presenter?.getUnsubscribeDialog(this)
            dialog?.show()
            // getButton returns null until the dialog is shown, so the colors are applied after
            // show().
            dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, R.color.colorSecondary))
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.colorSecondary))
        }
    }

    /**
     * Configura la interfaz para usuarios no suscritos al teaser
     */
    private fun configureNotSubscibedViews(){
        findViewById<ImageView>(R.id.icon_button).setImageResource(R.drawable.ic_icon_notification_blue)
        findViewById<TextView>(R.id.btn_text).text = getString(R.string.promotion_teaser_notification_disable)
        findViewById<TextView>(R.id.notification_info).text = getString(R.string.promotion_teaser_notification_info_disable)
        var Ln = findViewById<LinearLayout>(R.id.btn_notification)
        Ln.onClick {
            // CLICK is posted before the dialog opens, whether or not the user then subscribes.
            teaser?.let {
                EventBus.getDefault().post(PromotionTeaserEvent(key, EventAction.CLICK, it.title))
            }
            showCustomDialog()
        }
    }
}
