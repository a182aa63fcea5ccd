/*
 * Base activity that holds its presenter in a framework Loader, so a retained loader hands back
 * the same presenter instead of building a new one. The loader calls createObject, which runs
 * assignDependencies and returns the presenter, and delivers it to onLoadFinished. The view is
 * attached in onStart when the presenter exists, otherwise once delivery arrives, and it is
 * detached in onStop.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import android.app.LoaderManager
import android.content.Loader
import android.os.Bundle

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseActivity
import fm.superplayer.jukebot.current.utils.extensions.snackbar

import java.util.concurrent.atomic.AtomicBoolean

abstract class MvpActivity<T : MvpPresenter<*>> : BaseActivity(), ObjectLoader.ObjectManager<T>, LoaderManager.LoaderCallbacks<T>, MvpView {

    /**
     * Must set presenter; createObject returns whatever it holds afterwards, null included.
     */
    abstract fun assignDependencies()

    abstract var presenter : T?

    abstract fun attachViewToPresenter()

    /**
     * Set when onStart ran before the presenter arrived; compareAndSet clears it so the attach
     * happens only once.
     */
    private val needToCallStart : AtomicBoolean = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loaderManager.initLoader(101, null, this)
    }

    override fun onStart() {
        super.onStart()
        if (presenter != null) {
            attachViewToPresenter()
        } else {
            needToCallStart.set(true)
        }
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

    final override fun onCreateLoader(id: Int, args: Bundle?) : Loader<T> {
        return ObjectLoader(this, this)
    }

    final override fun onLoadFinished(loader: Loader<T>?, data: T) {
        presenter = data
        if (needToCallStart.compareAndSet(true, false)) {
            attachViewToPresenter()
        }
    }

    final override fun onLoaderReset(loader: Loader<T>?) {
        // Reset ends the presenter's life: onDestroyed unsubscribes all of its subscriptions
        // before the field is cleared.
        presenter?.onDestroyed()
        presenter = null
    }

    override fun createObject() : T? {
        assignDependencies()
        return presenter
    }

    companion object

}
