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

    abstract fun setPresenter(presenter: @UnsafeVariance T?)

    abstract fun getPresenter(): @UnsafeVariance T?

    abstract fun attachViewToPresenter()

    private val needToCallStart : AtomicBoolean = AtomicBoolean(false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Id 102 keeps this loader apart from the activity (101) and bottom-sheet (103) loaders.
        loaderManager.initLoader(102, null, this)
    }

    override fun onStart() {
        super.onStart()
        if (getPresenter() != null) {
            attachViewToPresenter()
        } else {
            needToCallStart.set(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        getPresenter()?.onDetachView()
        super.onStop()
    }

    override fun showGenericErrorMessage() {
        snackbar(R.string.msg_error_generic)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<T> {
        // The loader is bound to the host activity.
        return ObjectLoader(act, this)
    }

    override fun onLoadFinished(loader: Loader<T>?, data: T) {
        setPresenter(data)
        // compareAndSet makes the pending attach run once only.
        if (needToCallStart.compareAndSet(true, false)) {
            attachViewToPresenter()
        }
    }

    override fun onLoaderReset(loader: Loader<T>?) {
        // A reset cancels every presenter subscription and drops the presenter.
        getPresenter()?.onDestroyed()
        setPresenter(null)
    }

    override fun createObject() : T? {
        assignDependencies()
        return getPresenter()
    }

    companion object

}
