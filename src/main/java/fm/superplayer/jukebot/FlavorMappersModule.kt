/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package fm.superplayer.jukebot

import dagger.Module

@Module
class FlavorMappersModule
