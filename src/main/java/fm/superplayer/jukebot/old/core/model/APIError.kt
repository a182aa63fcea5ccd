/*
 * Error body parsed by Gson, taking message from the "Message" key.
 */
package fm.superplayer.jukebot.old.core.model

import com.google.gson.annotations.SerializedName

data class APIError(val code: String?, @SerializedName("Message") val message: String?)
