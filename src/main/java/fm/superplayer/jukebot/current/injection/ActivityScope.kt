/*
 * Runtime-retained Dagger scope: a marked binding yields one instance per component.
 */
package fm.superplayer.jukebot.current.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
