/*
 * Exposes a Subscription through Wrapper.get(). Unlike the other wrappers shown, it also has a
 * setter.
 */
package fm.superplayer.jukebot.old.api.model;

public class SubscriptionWrapper implements Wrapper<Subscription> {

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    Subscription subscription;

    @Override
    public Subscription get() {
        return subscription;
    }

}
