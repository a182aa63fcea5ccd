package fm.superplayer.jukebot.current.model

/**
 * Video media that pairs a thumbnail string with a URL string, both required.
 */
class PromotionMediaVideo (val thumb: String,
                           val url: String)
