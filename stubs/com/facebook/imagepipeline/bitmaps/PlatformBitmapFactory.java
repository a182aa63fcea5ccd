// Stand-in for Fresco's PlatformBitmapFactory: makes ARGB_8888 bitmaps whose reference recycles them
// when the last handle closes.
package com.facebook.imagepipeline.bitmaps;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public class PlatformBitmapFactory {

    public CloseableReference<Bitmap> createBitmap(int width, int height) {
        return CloseableReference.of(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), Bitmap::recycle);
    }
}
