// Stand-in for Fresco's entry point: initialize makes the image pipeline that controllers and
// SimpleDraweeViews load through.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {

    private static ImagePipeline imagePipeline;

    public static void initialize(Context context) {
        imagePipeline = new ImagePipeline(context.getApplicationContext());
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder(imagePipeline);
    }

    public static ImagePipeline getImagePipeline() {
        return imagePipeline;
    }
}
