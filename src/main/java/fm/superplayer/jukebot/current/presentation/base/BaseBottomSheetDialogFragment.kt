/*
 * Bottom sheet base that routes both attach callbacks into one onAttachContext hook and tracks
 * firstStart, which is true when the dialog is created without saved state.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fm.superplayer.jukebot.current.SuperplayerApplication

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private val superplayerApplication: SuperplayerApplication by lazy {
        activity?.application as SuperplayerApplication
    }

    var firstStart = false
        private set

    open fun onAttachContext(context: Context) {}

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // When an activity hosts the fragment, super.onAttach(context) goes through the Activity
        // overload, which already calls the hook, so this check keeps it to one call.
        if (activity == null) {
            onAttachContext(context)
        }
    }

    @Deprecated("")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachContext(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstStart = savedInstanceState?.getBoolean(DIALOG_RECREATION_STATE_KEY, false) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(DIALOG_RECREATION_STATE_KEY, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onCreate and overwrites its result. A null bundle here counts as a fresh
        // start, so the value is true again, while restored state gives false.
        firstStart = savedInstanceState?.getBoolean(DIALOG_RECREATION_STATE_KEY, false) ?: true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val DIALOG_RECREATION_STATE_KEY = "dialog_recreation_state_key"
    }
}
