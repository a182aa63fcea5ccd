/*
 * Open base class carrying one mutable allowed flag, extended by the CPF availability response.
 */
package fm.superplayer.jukebot.current.model

open class AvailabilityResponse(var allowed: Boolean)
