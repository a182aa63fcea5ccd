/*
 * Hooks the story fragment calls to exit, finish, toggle controls, pick transitions.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories

interface StoryPromotionCallback {
    fun promotionStoriesEnd()
    fun promotionStoriesReturn()
    fun showControls(show: Boolean)
    fun getAnimationStatus() : Int
}
