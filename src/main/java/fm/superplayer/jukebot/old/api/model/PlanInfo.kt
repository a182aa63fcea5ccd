/*
 * A plan's name and numeric value, defaulting to null and 0.0.
 */
package fm.superplayer.jukebot.old.api.model

open class PlanInfo(
    val name: String? = null,
    val value: Double = .0
)
