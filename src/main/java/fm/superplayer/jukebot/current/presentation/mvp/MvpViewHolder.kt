/*
 * View holder base holding an optional presenter; detachPresenter tells it to drop its view and
 * then clears the reference.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import android.view.View

import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder

abstract class MvpViewHolder<out P : MvpPresenter<*>>(itemView: View) : BaseViewHolder(itemView) {

    abstract var presenter : @UnsafeVariance P?

    abstract fun createAndAttachPresenter()

    fun detachPresenter() {
        presenter?.onDetachView()
        presenter = null
    }

}
