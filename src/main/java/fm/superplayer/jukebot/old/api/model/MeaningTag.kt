/*
 * Pairs a meaning Tag with a tag Tag; both are nullable.
 */
package fm.superplayer.jukebot.old.api.model

open class MeaningTag(
    val meaning: Tag? = null,
    val tag: Tag? = null
)
