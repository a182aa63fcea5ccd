/*
 * Wraps a String in a mutable obj so it acts as a Section.
 */
package fm.superplayer.jukebot.current.domain

import fm.superplayer.jukebot.current.presentation.tabs.Section

class ButtonPromotion(var obj: String): Section<String>
