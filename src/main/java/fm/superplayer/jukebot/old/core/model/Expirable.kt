/*
 * Gives models an expiry check that is true once the current epoch-millisecond time reaches
 * validAt. The companion holds durations in milliseconds.
 */
package fm.superplayer.jukebot.old.core.model

import java.util.Date

interface Expirable {

    var validAt: Long

    val validTime: Long

    fun isExpired(): Boolean {
        return Date().time >= validAt
    }

    companion object {
        const val NEVER = -1L
        const val SECOND = 1000L
        const val MINUTE = 60000L
        const val HOUR = MINUTE * 60
        const val DAY = HOUR * 24
        const val WEEK = DAY * 7
    }

}
