/*
 * Pairs a required availability type with a mutable list of typed values; neither may be null.
 */
package fm.superplayer.jukebot.current.model

import java.util.ArrayList

open class CheckAvailabilityInput(var type: AvailabilityType, var values: ArrayList<CheckAvailabilityValue>)
