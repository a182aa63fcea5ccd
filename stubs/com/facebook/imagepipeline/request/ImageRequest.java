// Stand-in for Fresco's ImageRequest: an image's source URI with the resize and postprocessing to apply.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {

    public enum RequestLevel {
        FULL_FETCH
    }

    private final Uri sourceUri;
    private final ResizeOptions resizeOptions;
    private final BasePostprocessor postprocessor;

    ImageRequest(ImageRequestBuilder builder) {
        sourceUri = builder.getSourceUri();
        resizeOptions = builder.getResizeOptions();
        postprocessor = builder.getPostprocessor();
    }

    /** Null for a null or empty string. */
    public static ImageRequest fromUri(String uriString) {
        return uriString == null || uriString.isEmpty()
                ? null : ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriString)).build();
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }
}
