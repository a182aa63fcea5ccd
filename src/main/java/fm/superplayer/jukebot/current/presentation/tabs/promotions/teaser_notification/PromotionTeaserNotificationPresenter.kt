/*
 * Loads one promotion teaser for the attached view and keeps the user's notification subscription
 * for it in step across a messaging topic and a shared-preferences flag. On attach, the teaser is
 * fetched by the view's key and passed to showTeaser. The activity asks isSubscribed to choose its
 * layout, then calls subscribeTeaser from its dialog or shows getUnsubscribeDialog. Each change
 * updates the topic and the flag, then reports back through onSubscribeReady.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification

import android.app.AlertDialog
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import org.jetbrains.anko.defaultSharedPreferences
import javax.inject.Inject

class PromotionTeaserNotificationPresenter
@Inject constructor(private val promotionUseCase: PromotionUseCase) : MvpPresenter<PromotionTeaserNotificationView>(){

    /**
     * Obtiene la llave de firebase
     */
    private fun getFirebaseTeaserKey(): String{
        // The same string is used as the topic name and the preference key, so key "abc" gives
        // "teaser_abc" for both.
        return "teaser_".plus(view?.key)
    }

    /**
     * Cuando la vista esta lista
     */
    override fun onViewAttached(firstStart: Boolean) {
        super.onViewAttached(firstStart)
        // The fetch runs only while a view is attached, because the key comes from that view.
        view?.key?.let {
            val subscription = promotionUseCase.getTeaser(it)
                    .saveMainThread()
                    .subscribe ({teaser ->
                        view?.showTeaser(teaser)
                    }, {_ -> view?.showConnectionError() })
            addSubscription(subscription, untilDetach = true)
        }
    }

    /**
     * Obteniene un cuadro de dialogo para dejar de suscribirse a la notificacion del teaser
     */
    fun getUnsubscribeDialog(context: Context): AlertDialog{
        val dialogBuilder = AlertDialog.Builder(context)
        return dialogBuilder.setMessage(R.string.promotion_teaser_notification_info_disable_alert_message)
                .setTitle(R.string.promotion_teaser_notification_info_disable_alert_title)
                .setPositiveButton(R.string.promotion_teaser_notification_info_disable_alert_btn_ok, { dialog, _ ->
                    usubscribeTeaser(context)
                    // usubscribeTeaser has already called onSubscribeReady(false) by this point,
                    // so the activity's button is back in its not-subscribed state before the
                    // dialog closes.
                    dialog.dismiss()
                })
                .setNegativeButton(R.string.promotion_teaser_notification_info_disable_alert_btn_no, { dialog, _ ->
                    dialog.dismiss()
                })
                .create()
    }

    /**
     * Verifica si el usuario ya se habia subcrito
     */
    fun isSubscribed(context: Context): Boolean{
        val key = getFirebaseTeaserKey()
        // A teaser that was never subscribed has no stored flag, so it reads as false.
        return context.defaultSharedPreferences.getBoolean( key, false)
    }

    /**
     * Subscribe a la notificacion del teaser
     */
    fun subscribeTeaser(context: Context){
        var key = getFirebaseTeaserKey()
        FirebaseMessaging.getInstance().subscribeToTopic(key)
        // The flag is written without waiting for the topic call to finish, and it is the value
        // isSubscribed reads later.
        context.defaultSharedPreferences.edit().putBoolean(key, true).apply()
        view?.onSubscribeReady(true)
    }

    /**
     * Deja de recibir notificaciones sobre el teaser
     */
    fun usubscribeTeaser(context: Context){
        var key = getFirebaseTeaserKey()
        FirebaseMessaging.getInstance().unsubscribeFromTopic(key)
        context.defaultSharedPreferences.edit().putBoolean(key, false).apply()
        view?.onSubscribeReady(false)
    }
}
