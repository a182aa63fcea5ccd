/*
 * Wraps one Promotion in a mutable obj so it acts as a Section.
 */
package fm.superplayer.jukebot.current.domain

import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.tabs.Section

class ActivePromotion(var obj: Promotion): Section<Promotion>
