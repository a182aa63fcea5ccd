/*
 * Gson adapter that turns a JSON string into a Date by choosing a SimpleDateFormat pattern from
 * the string's shape. It accepts timestamps longer than 19 characters, with or without
 * milliseconds and offset, and 10-character month/day/year dates. Zero offsets are first rewritten
 * to a trailing Z, so the pattern choice only has to tell Z-terminated strings from numeric
 * offsets. Any other length raises JsonParseException, and every pattern is parsed with the
 * formatter set to UTC.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date> {

    companion object {}

    override fun deserialize(jsonElement: JsonElement, typeOF: Type, context: JsonDeserializationContext): Date {
        var dateString = jsonElement.asString

        var format: String? = null

        if (dateString.length > 19) {
            var hasTimezone = dateString.endsWith("Z")

            val hasMilliseconds = dateString.contains(".")

            // Always fix and convert the zero-content timezone to Zulu
            if (!hasTimezone) {
                if (dateString.endsWith("0000") || dateString.endsWith("00:00")) {
                    var toFix = 4

                    // For example, a value ending in …:30+0000 drops 5 characters and becomes
                    // …:30Z, while the +00:00 form drops 6.
                    if (dateString.endsWith("+0000") || dateString.endsWith("-0000")) {
                        toFix = 5
                    } else if (dateString.endsWith("+00:00") || dateString.endsWith("-00:00")) {
                        toFix = 6
                    }

                    dateString = dateString.substring(0, dateString.length - toFix)
                    dateString += "Z"

                    hasTimezone = true
                }
            }

            if (hasMilliseconds) {
                // A quoted 'Z' is matched literally and carries no zone, so the UTC formatter zone
                // fixes the instant. The unquoted Z instead parses a numeric offset such as +0300.
                format = if (hasTimezone) "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" else "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            } else {
                format = if (hasTimezone) "yyyy-MM-dd'T'HH:mm:ss'Z'" else "yyyy-MM-dd'T'HH:mm:ssZ"
            }
        } else if (dateString.length == 10) {
            format = "MM/dd/yyyy"
        }

        if (format == null) {
            throw JsonParseException("Cannot recognize a date format for $dateString")
        }

        val timezone = TimeZone.getTimeZone("UTC")
        // A new formatter is built on every call, so no parser state is shared between calls.
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        dateFormat.timeZone = timezone

        try {
            return dateFormat.parse(dateString)
        } catch (error: ParseException) {
            throw JsonParseException("Cannot parse date: $dateString", error)
        }

    }
}
