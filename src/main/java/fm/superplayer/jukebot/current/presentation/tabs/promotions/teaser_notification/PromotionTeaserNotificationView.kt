package fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification

import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface PromotionTeaserNotificationView: MvpView {

    /**
     * Muestra las promociones
     */
    fun showTeaser(teaser: Promotion)

    /**
     * Presente error de conexion
     */
    fun showConnectionError()

    /**
     * Cuando se completo la subscion
     */
    fun onSubscribeReady(subscribed: Boolean)

    /**
     * Devuelve la llave del teaser
     */
    val key: String
}
