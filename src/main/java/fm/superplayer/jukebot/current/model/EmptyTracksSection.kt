/*
 * Holds four Int values: section title, image, title and description.
 */
package fm.superplayer.jukebot.current.model

class EmptyTracksSection(
        val sectionTitle: Int,
        val image: Int,
        val title: Int,
        val description: Int)
