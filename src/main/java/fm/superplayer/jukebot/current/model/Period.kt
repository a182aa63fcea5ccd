/*
 * Enumerates two period lengths: a month and a year.
 */
package fm.superplayer.jukebot.current.model

enum class Period {
    MONTH, YEAR
}
