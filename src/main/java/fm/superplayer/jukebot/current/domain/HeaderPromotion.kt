/*
 * Wraps a PromotionHeader in a mutable obj, typed as a Section of it.
 */
package fm.superplayer.jukebot.current.domain

import fm.superplayer.jukebot.current.presentation.tabs.Section

class HeaderPromotion(var obj: PromotionHeader): Section<PromotionHeader>
