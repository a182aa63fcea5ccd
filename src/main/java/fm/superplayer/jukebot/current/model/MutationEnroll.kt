/*
 * Holds the promotion key as a read-only property, set through a module-internal constructor.
 */
package fm.superplayer.jukebot.current.model

class MutationEnroll internal constructor(val toPromotionKey: String, metaRequestId: String?)
