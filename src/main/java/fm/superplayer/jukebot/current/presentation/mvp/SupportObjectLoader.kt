/*
 * androidx Loader that asks its ObjectManager for one object, keeps it, and delivers the kept
 * instance on each later start; onReset forgets it.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import android.content.Context

import androidx.loader.content.Loader

class SupportObjectLoader<out T>(context: Context, private val objectManager: ObjectManager<T>) : Loader<@UnsafeVariance T>(context) {

    interface ObjectManager<out T> {
        fun createObject() : T?
    }

    private var obj : @UnsafeVariance T? = null

    override fun onStartLoading() {
        super.onStartLoading()
        // If createObject returned null, nothing is kept and the next start builds again.
        obj?.run { deliverResult(this) } ?: forceLoad()
    }

    override fun onForceLoad() {
        super.onForceLoad()
        obj = objectManager.createObject()
        deliverResult(obj)
    }

    override fun onReset() {
        super.onReset()
        obj = null
    }

}
