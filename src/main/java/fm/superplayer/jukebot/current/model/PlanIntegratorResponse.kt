/*
 * Holds one optional type string, which defaults to null.
 */
package fm.superplayer.jukebot.current.model

class PlanIntegratorResponse(var type: String? = null)
