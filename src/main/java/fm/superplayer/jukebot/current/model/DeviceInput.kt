/*
 * Wraps one DeviceInputData, exposed as its data field.
 */
package fm.superplayer.jukebot.current.model

class DeviceInput (val data: DeviceInputData)
