/*
 * Stores the entity list it is constructed with, exposing it read-only.
 */
package fm.superplayer.jukebot.old.api.model

class DownloadDeleteRequest(items: List<Entity>) {
    val items: List<Entity>

    init {
        this.items = items
    }
}
