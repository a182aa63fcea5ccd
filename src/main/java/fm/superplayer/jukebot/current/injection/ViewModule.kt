/*
 * Dagger module that supplies the Activity given to its constructor as a @PerView binding.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Activity

import dagger.Module
import dagger.Provides

@Module
class ViewModule(

        private val activity: Activity) {

    @Provides
    @PerView
    fun provideActivity() = this.activity
}
