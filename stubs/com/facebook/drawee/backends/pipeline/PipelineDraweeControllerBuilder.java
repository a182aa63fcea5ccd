// Stand-in for Fresco's PipelineDraweeControllerBuilder: a controller for an image request, an optional
// low-resolution request shown until the final image arrives, and a listener. An old controller is
// reused rather than replaced.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

    private final ImagePipeline imagePipeline;
    private ImageRequest imageRequest;
    private ImageRequest lowResImageRequest;
    private DraweeController oldController;
    private BaseControllerListener<? super ImageInfo> controllerListener;

    PipelineDraweeControllerBuilder(ImagePipeline imagePipeline) {
        this.imagePipeline = imagePipeline;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setLowResImageRequest(ImageRequest lowResImageRequest) {
        this.lowResImageRequest = lowResImageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<? super ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    public DraweeController build() {
        PipelineDraweeController controller = oldController instanceof PipelineDraweeController
                ? (PipelineDraweeController) oldController
                : new PipelineDraweeController(imagePipeline);
        controller.initialize(imageRequest, lowResImageRequest, controllerListener);
        return controller;
    }
}
