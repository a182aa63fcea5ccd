/*
 * Dagger module that holds one AppCompatActivity and exposes it under both its AppCompatActivity
 * and Activity types, each in @PerView scope.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import dagger.Module
import dagger.Provides

@Module
class ViewHolderModule(

        private val appCompatActivity: AppCompatActivity) {

    @Provides
    @PerView
    fun provideAppCompatActivity() = appCompatActivity

    @Provides
    @PerView
    fun provideActivity(): Activity = appCompatActivity
}
