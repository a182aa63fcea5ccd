/*
 * Fragment base that keeps its presenter in a framework Loader with id 102, created in
 * onActivityCreated and bound to the host activity as context. The loader asks createObject for
 * the presenter, which runs assignDependencies first, and onLoadFinished stores it. onStart
 * attaches the view at once or defers the attach until delivery, onStop detaches it, and loader
 * reset calls onDestroyed and clears the field.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import android.app.LoaderManager
import android.content.Loader
import android.os.Bundle

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseFragment
import fm.superplayer.jukebot.current.utils.extensions.snackbar

import java.util.concurrent.atomic.AtomicBoolean

import org.jetbrains.anko.act

abstract class MvpFragment<out T : MvpPresenter<*>> : BaseFragment(), ObjectLoader.ObjectManager<@UnsafeVariance T>, LoaderManager.LoaderCallbacks<@UnsafeVariance T>, MvpView {

    abstract fun assignDependencies()

    abstract var presenter: @UnsafeVariance T?

    abstract fun attachViewToPresenter()

    private val needToCallStart : AtomicBoolean = AtomicBoolean(false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loaderManager.initLoader(102, null, this)
    }

    override fun onStart() {
        super.onStart()
        if (presenter != null) {
            attachViewToPresenter()
        } else {
            needToCallStart.set(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        presenter?.onDetachView()
        super.onStop()
    }

    override fun showGenericErrorMessage() {
        snackbar(R.string.msg_error_generic)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<@UnsafeVariance T> {
        return ObjectLoader(act, this)
    }

    override fun onLoadFinished(loader: Loader<@UnsafeVariance T>?, data: @UnsafeVariance T) {
        presenter = data
        // Only an onStart that found no presenter leads to an attach here; otherwise onStart has
        // already attached.
        if (needToCallStart.compareAndSet(true, false)) {
            attachViewToPresenter()
        }
    }

    override fun onLoaderReset(loader: Loader<@UnsafeVariance T>?) {
        presenter?.onDestroyed()
        presenter = null
    }

    override fun createObject() : T? {
        assignDependencies()
        return presenter
    }

    companion object

}
