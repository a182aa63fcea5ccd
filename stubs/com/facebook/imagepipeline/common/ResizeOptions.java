// Stand-in for Fresco's ResizeOptions: the size a request's image is decoded down to (by power-of-two
// subsampling, never below it).
package com.facebook.imagepipeline.common;

public class ResizeOptions {

    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Null when a dimension is not positive: nothing to resize to. */
    public static ResizeOptions forDimensions(int width, int height) {
        return width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
    }
}
