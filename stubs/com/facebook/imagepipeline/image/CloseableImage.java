// Stand-in for Fresco's CloseableImage: a decoded (and maybe postprocessed) bitmap, held through a
// CloseableReference that is closed with the image.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import java.io.Closeable;

public class CloseableImage implements Closeable, ImageInfo {

    private final CloseableReference<Bitmap> bitmapReference;

    public CloseableImage(CloseableReference<Bitmap> bitmapReference) {
        this.bitmapReference = bitmapReference;
    }

    public Bitmap getUnderlyingBitmap() {
        return bitmapReference.get();
    }

    @Override
    public void close() {
        bitmapReference.close();
    }
}
