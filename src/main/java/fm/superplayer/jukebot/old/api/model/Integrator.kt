/*
 * An immutable holder for an integrator's type, id and service text; every field defaults to null.
 */
package fm.superplayer.jukebot.old.api.model

open class Integrator(
    val type: String? = null,
    val id: String? = null,
    val integratorService: String? = null
)
