/*
 * Marker interface with no members, implemented by PromotionsFragment.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

interface PromotionsView
