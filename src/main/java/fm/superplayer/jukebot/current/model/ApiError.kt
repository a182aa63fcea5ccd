/*
 * Holds an optional message that Gson maps to the JSON key Message, with a capital M.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

class ApiError(@SerializedName("Message")
                    var message: String? = null)
