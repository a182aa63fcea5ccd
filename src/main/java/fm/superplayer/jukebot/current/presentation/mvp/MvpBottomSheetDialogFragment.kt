/*
 * Bottom sheet base that keeps its presenter in an androidx Loader started with id 103 in
 * onActivityCreated, with the subclass storing it through setPresenter and getPresenter. The view
 * is attached in onStart, or in onLoadFinished if the presenter is still loading. onStop detaches
 * the view and loader reset destroys the presenter. showGenericErrorMessage is left to subclasses.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import android.os.Bundle

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import fm.superplayer.jukebot.current.presentation.base.BaseBottomSheetDialogFragment

import java.util.concurrent.atomic.AtomicBoolean

abstract class MvpBottomSheetDialogFragment<T : MvpPresenter<*>> : BaseBottomSheetDialogFragment(), SupportObjectLoader.ObjectManager<T>, LoaderManager.LoaderCallbacks<T>, MvpView {

    abstract fun assignDependencies()

    abstract fun setPresenter(presenter: T?)

    abstract fun getPresenter(): T?

    abstract fun attachViewToPresenter()

    /**
     * True only between an onStart that found no presenter and the next load delivery.
     */
    private val needToCallStart : AtomicBoolean = AtomicBoolean(false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getLoaderManager().initLoader(103, null, this)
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

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<T> {
        // context!! throws if the fragment is not attached when the loader is created.
        return SupportObjectLoader(context!!, this)
    }

    override fun onLoadFinished(loader: Loader<T>, data: T) {
        setPresenter(data)
        if (needToCallStart.compareAndSet(true, false)) {
            attachViewToPresenter()
        }
    }

    override fun onLoaderReset(loader: Loader<T>) {
        getPresenter()?.onDestroyed()
        setPresenter(null)
    }

    override fun createObject() : T? {
        assignDependencies()
        return getPresenter()
    }

    companion object

}
