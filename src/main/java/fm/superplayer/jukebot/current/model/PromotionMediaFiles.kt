/*
 * Groups a promotion's optional video and story media, used by PromotionDetail.mediaFiles.
 */
package fm.superplayer.jukebot.current.model

class PromotionMediaFiles(
        val video: PromotionMediaVideo? = null,
        val story: PromotionMediaStory? = null)
