/*
 * Loader that builds one object through its ObjectManager and caches it, replaying the cached
 * object on later starts until reset clears it.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import android.content.Context
import android.content.Loader

class ObjectLoader<out T>(context: Context, private val objectManager: ObjectManager<T>) : Loader<@UnsafeVariance T>(context) {

    interface ObjectManager<out T> {
        fun createObject() : T?
    }

    private var obj : @UnsafeVariance T? = null

    override fun onStartLoading() {
        super.onStartLoading()
        // A null result is not cached, so each start calls createObject again.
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
