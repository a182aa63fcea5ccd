/*
 * Wraps one mutable, non-null SearchContent, which callers must pass at construction.
 */
package fm.superplayer.jukebot.current.model

class SearchModule(
        var content: SearchContent
)
