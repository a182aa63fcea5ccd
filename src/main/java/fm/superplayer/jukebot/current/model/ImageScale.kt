package fm.superplayer.jukebot.current.model

/**
 * Image size asked of the API; sent by constant name.
 */
enum class ImageScale {
    ORIGINAL, THUMB, MEDIUM, LARGE
}
