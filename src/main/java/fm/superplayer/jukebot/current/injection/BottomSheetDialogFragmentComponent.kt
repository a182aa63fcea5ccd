/*
 * Builds a child component for bottom sheet dialogs from the application component, using the
 * dialog's host activity to create the fragment-level module alongside the flavor modules.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fm.superplayer.jukebot.FlavorApiModule
import fm.superplayer.jukebot.FlavorCacheModule
import fm.superplayer.jukebot.FlavorMappersModule
import fm.superplayer.jukebot.FlavorNavigatorModule
import fm.superplayer.jukebot.FlavorSmallWorkersModule
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddToPlaylistDialog
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication

interface BottomSheetDialogFragmentComponent {
    companion object {

        fun init(fragment: BottomSheetDialogFragment): BottomSheetDialogFragmentComponent {
            // Throws if the dialog is not attached, because a null activity cannot be cast to the
            // non-null Activity type.
            val activity = fragment.activity as Activity
            return initWithAct(activity)
        }

        fun initWithAct(activity: Activity): BottomSheetDialogFragmentComponent {
            // The activity must be an AppCompatActivity or the cast throws, and every call passes
            // fresh module instances.
            return activity.superplayerApplication.applicationComponent.plusDialogFragment(
                FragmentModule(activity as AppCompatActivity),
                FlavorApiModule(),
                FlavorCacheModule(),
                FlavorMappersModule(),
                FlavorNavigatorModule(),
                FlavorSmallWorkersModule()
            )
        }
    }

    fun inject(addToPlaylistDialog: AddToPlaylistDialog)
}
