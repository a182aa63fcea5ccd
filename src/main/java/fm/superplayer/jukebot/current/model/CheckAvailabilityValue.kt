/*
 * One typed string value; both fields are required and reassignable after construction.
 */
package fm.superplayer.jukebot.current.model

class CheckAvailabilityValue(var type: AvailabilityType, var value: String)
