/*
 * Fieldless event class, so only its type tells it apart.
 */
package fm.superplayer.jukebot.old.core.event

class PromotionDetailPlayEvent
