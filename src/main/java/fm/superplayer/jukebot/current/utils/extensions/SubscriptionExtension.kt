package fm.superplayer.jukebot.current.utils.extensions

import rx.Subscription

/**
 * Performs an [Subscription.unsubscribe] if we are actually
 * subscribed yet, checking [Subscription.isUnsubscribed] property.
 */
fun Subscription.unsubscribeIfNeeded() {
  // Skips unsubscribe when the subscription is already unsubscribed.
  when {
    !isUnsubscribed -> unsubscribe()
  }
}
