/*
 * Reads an incoming Intent, either push-notification extras or a deep-link URI, and extracts a
 * content key, an optional entity type, a reason and a deeplink string. Some push actions also
 * post a PushEvent on the default EventBus. The init block reads reason and deeplink first, then
 * parses the URI, then the extras. Both parsers write the same key and type fields, so a push
 * action that matches can overwrite a key taken from the URI. Only deeplink can be read from
 * outside the class.
 */
package fm.superplayer.jukebot.old.jukebot.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fm.superplayer.jukebot.current.utils.logE
import fm.superplayer.jukebot.old.metrics.events.PushEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class IntentHandler(private val intent: Intent?) {

    /**
     * Each type string is compared with the push "action" value or with the URI's last path
     * segment. BRANDED_CHANNEL is only checked against deep-link paths, and BRANDED_CHANNELS only
     * against push actions.
     */
    enum class Action(val type: String){
        UNKNOWN("unknown"),
        PLAY("play"),
        FILTER("filter"),
        BRANDED_CHANNELS("brandedchannels"),
        BRANDED_CHANNEL("brandedchannel"),
        ENTITY("entity"),
        LINK("link"),
        ALBUM("album"),
        ARTIST("artist")
    }

    /**
     * Holds a playlist id, filter id, channel id or URL, depending on which action matched. It
     * stays empty when nothing matches.
     */
    private var key = ""
    private var type = ""
    /**
     * Copied from the "deeplink" extra and left empty when that extra is absent.
     */
    var deeplink = ""
        private set
    private var reason = ""

    init {
        var action = Action.UNKNOWN
        val bundle = intent?.extras
        val uri = intent?.data
        // Falls back to "no reason" and is passed into every PushEvent this class posts.
        reason = if (intent?.extras?.getString("reason") == null)  "no reason"  else intent.extras!!.getString("reason")!!

        if (intent?.extras?.getString("deeplink") != null) deeplink = intent.extras!!.getString("deeplink")!!
        // The URI is parsed before the extras, so push values win where both set key.
        if (uri !=null) checkDeepLinkIntent(uri)
        if (bundle != null) checkPushIntent(bundle)

    }

    /**
     * An explicit "action" extra takes priority. Without one, the action is inferred from JSON in
     * the "u" extra.
     */
    private fun checkPushIntent(bundle: Bundle) {
        var action:String? = bundle.getString("action")
        var customData: JSONObject? = null

        if (action == null) {
            customData = getCustomData(bundle)
            action = getIntentAction(customData)
        }

        if (action == Action.PLAY.type) {

            // With parsed JSON, the id comes from its "id" field. Without JSON, the "id" extra
            // must be present, because `!!` throws on null.
            key = customData?.getString("id")?:""
            if(customData == null) {
                key = bundle.getString("id")!!
                action = Action.PLAY.type
            }
            // Only the play, filter, branded-channels and entity branches post events. The album,
            // artist and link branches only set key.
            EventBus.getDefault().post(PushEvent(PushEvent.PushType.playlist, key, true, reason, ""))

        }
        else if (action == Action.ALBUM.type) {

            key = customData?.getString("id")?:""
            if(customData == null) {
                key = bundle.getString("id")!!
            }

        }
        else if (action == Action.ARTIST.type) {

            key = customData?.getString("id")?:""
            if(customData == null) {
                key = bundle.getString("id")!!

            }

        }
        else if (action == Action.FILTER.type) {

            // Filter pushes read the id from the "filterId" extra rather than "id".
            key = bundle.getString("filterId")!!
            EventBus.getDefault().post(PushEvent(PushEvent.PushType.filter, key, true, reason, ""))
            action = Action.FILTER.type
            
        }
        else if (action == Action.BRANDED_CHANNELS.type) {
            key = bundle.getString("brandedChannelId")!!
            EventBus.getDefault().post(PushEvent(PushEvent.PushType.brandedchannel, key, true, reason, ""))
            action = Action.BRANDED_CHANNELS.type
            
        }
        else if (action == Action.ENTITY.type) {
            key = bundle.getString("key")!!
            type = bundle.getString("type")!!
            // For example, type "artist" posts an artist event, while "album" or any other value
            // posts a playlist event.
            val pushType = if (type == "artist") PushEvent.PushType.artist else PushEvent.PushType.playlist  
            EventBus.getDefault().post(PushEvent(pushType, key, true, reason, ""))
            action = Action.ENTITY.type
        }
        else if (action == Action.LINK.type) {

            // The URL comes from the JSON "url" field, or from the "l" extra when there is no
            // JSON.
            key = customData?.getString("url")?:""
            if(customData == null) {
                key = bundle.getString("l")!!
            }

            action = Action.LINK.type
        }
    }

    /**
     * If the "u" string is not valid JSON, the error is logged and recorded to Crashlytics and
     * null is returned. The caller then falls back to plain extras.
     */
    private fun getCustomData(bundle: Bundle) : JSONObject? {
        val extras = bundle.getString("u")
        if (extras != null) {
            try {
                return JSONObject(extras.toString())
            } catch (e: JSONException) {
                logE("Error parsing push", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
        return null
    }

    /**
     * "id" is checked before "url", so a payload holding both becomes play. A missing key makes
     * getString throw, which is caught before the next check. For example, {"url":"x"} yields
     * link.
     */
    private fun getIntentAction(customData: JSONObject? ) : String? {
        if (customData != null) {

            try {
                if (customData.getString("id") != null) {
                    return Action.PLAY.type
                }
            } catch (e: Exception) {
                print(e)
            }

            try {
                if (customData.getString("url") != null) {
                    return Action.LINK.type
                }
            } catch (e: Exception) {
                print(e)
            }
        }

        return null
    }

    /**
     * Dispatches on the last path segment. For example, a URI ending in /play?playlistId=42 sets
     * key to "42".
     */
    private fun checkDeepLinkIntent(uri: Uri) {
        var action = uri.lastPathSegment
        if (action == Action.PLAY.type) {

            val id = uri.getQueryParameter("playlistId")
            val theMix = uri.getQueryParameter("mix")

            // playlistId wins over mix when both are present.
            if (id != null) {
                key = id
            } else if (theMix != null) {
                try {
                    val playObject = JSONObject(theMix)
                    // Only the first entry of the mix's "playlists" array is used.
                    val playlist = playObject.getJSONArray("playlists").getJSONObject(0)
                    key = getJsonStringItem(playlist, "key")
                    type = getJsonStringItem(playlist, "type")

                    // For example, {"key":7} with no type gives key "7" and an empty type, so key
                    // is re-read with getInt and play is chosen.
                    if (key.isNotEmpty() && type.isNotEmpty()) {
                        action = Action.ENTITY.type
                    } else {
                        key = playlist.getInt("key").toString()
                        action = Action.PLAY.type
                        
                    }
                } catch (e: JSONException) {
                    // Parse failures are only printed, so key keeps whatever was assigned before
                    // the failure.
                    e.printStackTrace()

                }

            }
        } else if (action == Action.ALBUM.type) {
            key = uri.getQueryParameter("key")?:""
            action = Action.ALBUM.type

        } else if(action == Action.ARTIST.type) {
            key = uri.getQueryParameter("key")?:""
            action = Action.ARTIST.type

        } else if(action == Action.BRANDED_CHANNEL.type) {
            // Reads the same URI through the intent's data.
            key = intent?.data?.getQueryParameter("key")?:""
            action = if (key.isNotEmpty()) Action.BRANDED_CHANNELS.type else action

        } else if(action == Action.FILTER.type) {
            key = intent?.data?.getQueryParameter("key")?:""
            action = if (key.isNotEmpty()) Action.FILTER.type else action

        }
    }

    /**
     * Any exception, such as a missing item, yields an empty string, which callers treat as
     * absent.
     */
    private fun getJsonStringItem(jObject: JSONObject, itemName: String): String {
        var str = ""
        try {
            str = jObject.getString(itemName)
        } catch (e: Exception) { }
        return str
    }

    companion object {}
}
