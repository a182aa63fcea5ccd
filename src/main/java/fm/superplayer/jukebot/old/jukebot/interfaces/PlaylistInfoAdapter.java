/*
 * Accepts a GenericPlaylist through setData and an RxJava CompositeSubscription through
 * onSubscribable.
 */
package fm.superplayer.jukebot.old.jukebot.interfaces;

import fm.superplayer.jukebot.old.core.model.GenericPlaylist;

import rx.subscriptions.CompositeSubscription;

public interface PlaylistInfoAdapter {
    void setData(GenericPlaylist playlist);
    void onSubscribable(CompositeSubscription subscription);
}
