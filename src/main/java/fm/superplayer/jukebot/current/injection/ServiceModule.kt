/*
 * Holds the service for the service component; it provides no bindings itself.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Service

import dagger.Module

@Module
class ServiceModule(service: Service)
