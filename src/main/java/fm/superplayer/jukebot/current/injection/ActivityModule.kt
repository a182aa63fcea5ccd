/*
 * Hands the wrapped activity to the Dagger graph as Activity and AppCompatActivity, and through
 * its framework and support fragment managers.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Activity
import android.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides

@ActivityScope
@Module
class ActivityModule(private val activity: AppCompatActivity) {

    @Provides
    fun provideActivity(): Activity = activity

    @Provides
    fun provideAppCompatActivity(): AppCompatActivity = activity

    @Provides
    fun provideFragmentManager(): FragmentManager = activity.fragmentManager

    /**
     * This is a different type from the framework FragmentManager above, so each injection site
     * gets the manager matching its import.
     */
    @Provides
    fun provideSupportFragmentManager(): androidx.fragment.app.FragmentManager = activity.supportFragmentManager
}
