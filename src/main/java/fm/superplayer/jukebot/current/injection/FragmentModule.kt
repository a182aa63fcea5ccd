/*
 * Supplies the host activity, as both Activity and AppCompatActivity, and its support fragment
 * manager to fragment-level components.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Activity
import android.app.FragmentManager

import androidx.appcompat.app.AppCompatActivity

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(
        private val activity: AppCompatActivity,
        fragmentManager: FragmentManager = activity.fragmentManager!!
) {

    @Provides
    fun provideActivity(): Activity = activity

    @Provides
    fun provideAppCompatActivity(): AppCompatActivity = activity

    /**
     * Looked up on each request, so it returns the activity's support fragment manager at that
     * moment.
     */
    @Provides
    fun provideSupportFragmentManager(): androidx.fragment.app.FragmentManager = activity.supportFragmentManager

}
