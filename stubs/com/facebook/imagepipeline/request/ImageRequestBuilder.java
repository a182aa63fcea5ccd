// Stand-in for Fresco's ImageRequestBuilder. Priority, progressive rendering and local thumbnail
// previews only tune the real pipeline's scheduling and partial results; this pipeline fetches and
// decodes every request whole, so those setters change nothing. FULL_FETCH, the only level the
// callers ask for, lets a request go to the network.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {

    private final Uri sourceUri;
    private ResizeOptions resizeOptions;
    private BasePostprocessor postprocessor;
    private ImageRequest.RequestLevel lowestPermittedRequestLevel = ImageRequest.RequestLevel.FULL_FETCH;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }

    public ImageRequestBuilder setPostprocessor(BasePostprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    public ImageRequestBuilder setRequestPriority(Priority requestPriority) {
        return this;
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        return this;
    }

    public ImageRequestBuilder setLocalThumbnailPreviewsEnabled(boolean enabled) {
        return this;
    }

    public ImageRequest.RequestLevel getLowestPermittedRequestLevel() {
        return lowestPermittedRequestLevel;
    }

    public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel level) {
        this.lowestPermittedRequestLevel = level;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
