// Stand-in for Fresco's BasePostprocessor: the pipeline calls process on each decoded bitmap of a request
// that names it, and shows the bitmap it returns.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

public abstract class BasePostprocessor {

    public abstract CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory);
}
