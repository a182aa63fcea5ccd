/*
 * Dagger subcomponent in @PerView scope that injects OfflineSwitch widgets from ViewModule and
 * InteractorsModule.
 */
package fm.superplayer.jukebot.current.injection

import dagger.Subcomponent

import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch

@PerView
@Subcomponent(modules = [
    ViewModule::class,
    InteractorsModule::class
])
interface ViewComponent {
    fun inject(offlineSwitch: OfflineSwitch)
}
