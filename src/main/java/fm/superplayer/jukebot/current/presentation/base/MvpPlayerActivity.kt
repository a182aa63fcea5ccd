/*
 * Base activity that gets its presenter from a loader, which can outlive configuration changes,
 * and attaches the view to it between onStart and onStop. The loader calls createObject, where a
 * subclass assigns presenter in assignDependencies, and onLoadFinished stores what it returns. If
 * onStart runs before the loader has delivered, a flag defers attachViewToPresenter until
 * onLoadFinished. firstStart tells subclasses whether this is a fresh launch.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.app.LoaderManager
import android.content.Loader
import android.os.Bundle
import android.view.MenuItem

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.presentation.mvp.MvpView
import fm.superplayer.jukebot.current.presentation.mvp.ObjectLoader
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity

import java.util.concurrent.atomic.AtomicBoolean

abstract class MvpPlayerActivity<T : MvpPresenter<*>> : NowPlayingActivity(),
		ObjectLoader.ObjectManager<T>, LoaderManager.LoaderCallbacks<T>, MvpView {
	companion object {
		private val RECREATION_SAVED_STATE_KEY = "activity_recreation_state_key"
	}
	
	/**
	 * Set when onStart finds no presenter; compareAndSet in onLoadFinished clears it, so each
	 * deferred attach runs at most once.
	 */
	private val needToCallStart = AtomicBoolean(false)
	abstract var presenter: T?
	
	var firstStart: Boolean = false
		private set
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// True only when there is no saved state; saved state always stores false, so a recreated
		// activity sees false.
		firstStart = savedInstanceState?.getBoolean(RECREATION_SAVED_STATE_KEY, false) ?: true
		
		loaderManager.initLoader(101, null, this)
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		
		outState.putBoolean(RECREATION_SAVED_STATE_KEY, false)
	}
	
	override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
		super.onRestoreInstanceState(savedInstanceState)
		
		firstStart = savedInstanceState?.getBoolean(RECREATION_SAVED_STATE_KEY, false) ?: true
	}
	
	override fun onRestart() {
		super.onRestart()
		// Returning from stopped is never a first start.
		firstStart = false
	}
	
	override fun onStart() {
		super.onStart()
		
		if (presenter == null) {
			needToCallStart.set(true)
		} else {
			attachViewToPresenter()
		}
	}
	
	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		val id = item?.itemId
		if (id == android.R.id.home) {
			onBackPressed()
			return true
		}
		
		return super.onOptionsItemSelected(item)
	}
	
	override fun onStop() {
		presenter?.onDetachView()
		super.onStop()
	}
	
	abstract fun assignDependencies()
	abstract fun attachViewToPresenter()
	
	override fun showLoading() {
	}
	
	override fun hideLoading() {
	}
	
	override fun showGenericErrorMessage() {
		snackbar(R.string.msg_error_generic)
	}
	
	//
	// LoaderManager.LoaderCallbacks
	//
	final override fun onCreateLoader(id: Int, args: Bundle?): Loader<T> = ObjectLoader(this, this)
	
	final override fun onLoadFinished(loader: Loader<T>, data: T) {
		presenter = data
		
		if (this.needToCallStart.compareAndSet(true, false)) {
			attachViewToPresenter()
		}
	}
	
	final override fun onLoaderReset(loader: Loader<T>) {
		// The loader is being discarded, so the presenter is told it is finished and then dropped.
		presenter?.onDestroyed()
		presenter = null
	}
	
	//
	// ObjectLoader.ObjectManager<T>
	//
	override fun createObject(): T? {
		// Subclasses must set presenter here, or the loader delivers null.
		assignDependencies()
		
		return presenter
	}
}
