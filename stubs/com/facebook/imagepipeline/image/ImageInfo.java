// Stand-in for Fresco's ImageInfo: what a controller listener is told about the image it set.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
}
