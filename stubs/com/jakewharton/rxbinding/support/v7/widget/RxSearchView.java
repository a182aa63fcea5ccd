// Stands in for RxBinding's RxSearchView (com.jakewharton.rxbinding.support.v7.widget), typed on
// androidx's SearchView: an rx.Observable of the query text, the current text first, then each
// change; unsubscribing removes the listener.
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.appcompat.widget.SearchView;

import rx.Observable;
import rx.android.MainThreadSubscription;

public final class RxSearchView {

    private RxSearchView() {
    }

    public static Observable<CharSequence> queryTextChanges(final SearchView view) {
        return Observable.unsafeCreate(subscriber -> {
            MainThreadSubscription.verifyMainThread();
            view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    if (subscriber.isUnsubscribed()) return false;
                    subscriber.onNext(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
            });
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.setOnQueryTextListener(null);
                }
            });
            subscriber.onNext(view.getQuery());
        });
    }
}
