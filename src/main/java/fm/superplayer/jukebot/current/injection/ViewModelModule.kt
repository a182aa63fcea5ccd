/*
 * An empty Dagger module: including it adds no bindings to a component.
 */
package fm.superplayer.jukebot.current.injection

import dagger.Module

@Module
class ViewModelModule
