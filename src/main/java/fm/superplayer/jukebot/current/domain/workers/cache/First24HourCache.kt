/*
 * Records a start date, reports whether 24 hours have passed since it, and keeps two shown flags.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import java.util.Date

interface First24HourCache {

    fun setStartDate(startDate: Date)

    fun is24HourElapsed(): Boolean

    var wasShownStart: Boolean

    var wasShownFinish: Boolean
}
