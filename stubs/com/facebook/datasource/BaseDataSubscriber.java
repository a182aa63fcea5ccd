// Stand-in for Fresco's BaseDataSubscriber: hands a finished DataSource to the subclass, then closes it,
// so a result is valid only during the callback.
package com.facebook.datasource;

public abstract class BaseDataSubscriber<T> {

    public void onNewResult(DataSource<T> dataSource) {
        try {
            onNewResultImpl(dataSource);
        } finally {
            dataSource.close();
        }
    }

    public void onFailure(DataSource<T> dataSource) {
        try {
            onFailureImpl(dataSource);
        } finally {
            dataSource.close();
        }
    }

    protected abstract void onNewResultImpl(DataSource<T> dataSource);

    protected abstract void onFailureImpl(DataSource<T> dataSource);
}
