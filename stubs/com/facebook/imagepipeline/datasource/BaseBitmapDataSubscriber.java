// Stand-in for Fresco's BaseBitmapDataSubscriber: passes the decoded bitmap of a finished request to the
// subclass; the bitmap is released when the callback returns.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class BaseBitmapDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    @Override
    protected final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        CloseableReference<CloseableImage> ref = dataSource.getResult();
        onNewResultImpl(ref != null ? ref.get().getUnderlyingBitmap() : null);
    }

    protected abstract void onNewResultImpl(Bitmap bitmap);
}
