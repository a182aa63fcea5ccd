/*
 * Holds one optional availability response, null unless passed to the constructor.
 */
package fm.superplayer.jukebot.current.model

class AvailabilityWrapper(val checkAvailability: AvailabilityCpfResponse? = null)
