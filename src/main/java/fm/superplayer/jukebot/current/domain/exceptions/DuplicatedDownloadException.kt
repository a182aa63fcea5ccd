/*
 * Exception whose message appends the name; a null name appears as "null".
 */
package fm.superplayer.jukebot.current.domain.exceptions

class DuplicatedDownloadException(name: String?) : Exception("duplicated downloaded " + name) {
}
