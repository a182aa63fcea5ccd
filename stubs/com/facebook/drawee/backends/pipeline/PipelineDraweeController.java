// Stand-in for Fresco's PipelineDraweeController: given a hierarchy, fetches its requests through the
// image pipeline and sets each decoded image on the main thread; a later request or hierarchy makes the
// earlier results stale.
package com.facebook.drawee.backends.pipeline;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.atomic.AtomicInteger;

public class PipelineDraweeController implements DraweeController {

    private static final AtomicInteger nextId = new AtomicInteger();

    private final ImagePipeline imagePipeline;
    private String id;
    private ImageRequest imageRequest;
    private ImageRequest lowResImageRequest;
    private BaseControllerListener<? super ImageInfo> controllerListener;
    private GenericDraweeHierarchy hierarchy;
    private CloseableReference<CloseableImage> shownImage;
    private boolean finalImageSet;
    private int generation;

    PipelineDraweeController(ImagePipeline imagePipeline) {
        this.imagePipeline = imagePipeline;
    }

    void initialize(ImageRequest imageRequest, ImageRequest lowResImageRequest,
                    BaseControllerListener<? super ImageInfo> controllerListener) {
        release();
        this.id = String.valueOf(nextId.getAndIncrement());
        this.imageRequest = imageRequest;
        this.lowResImageRequest = lowResImageRequest;
        this.controllerListener = controllerListener;
    }

    /**
     * Unlike Fresco, which submits requests when the view is attached to a window and releases
     * them on detach, this stub starts fetching as soon as a non-null hierarchy is set.
     */
    @Override
    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        release();
        this.hierarchy = hierarchy;
        if (hierarchy == null) return;
        if (lowResImageRequest != null) submit(lowResImageRequest, false);
        if (imageRequest != null) submit(imageRequest, true);
    }

    private void submit(ImageRequest request, final boolean isFinal) {
        final int submitted = generation;
        imagePipeline.fetchDecodedImage(request, null).subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (submitted != generation || finalImageSet) return;
                CloseableReference<CloseableImage> image = CloseableReference.cloneOrNull(dataSource.getResult());
                if (image == null) return;
                hierarchy.setImage(image.get().getUnderlyingBitmap());
                CloseableReference.closeSafely(shownImage);
                shownImage = image;
                // Only the final image reaches the listener here; Fresco also calls
                // onIntermediateImageSet when a low-resolution image is shown first.
                if (isFinal) {
                    finalImageSet = true;
                    if (controllerListener != null) controllerListener.onFinalImageSet(id, image.get(), null);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (submitted != generation || !isFinal) return;
                hierarchy.setFailure();
                if (controllerListener != null) controllerListener.onFailure(id, dataSource.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /** Drops pending results and the shown image, which goes back to the placeholder. */
    private void release() {
        generation++;
        finalImageSet = false;
        if (hierarchy != null) hierarchy.setImage(null);
        CloseableReference.closeSafely(shownImage);
        shownImage = null;
    }
}
