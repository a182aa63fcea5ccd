// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows its hierarchy and loads an image URI
// (or a controller's requests) through the image pipeline in the background.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleDraweeView extends ImageView {

    private GenericDraweeHierarchy hierarchy;
    private DraweeController controller;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs go only to ImageView; Fresco's view also builds its hierarchy from fresco: XML
        // attributes such as placeholderImage.
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        setImageDrawable(hierarchy.getTopLevelDrawable());
        if (controller != null) controller.setHierarchy(hierarchy);
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        if (this.controller != null && this.controller != controller) this.controller.setHierarchy(null);
        this.controller = controller;
        if (controller != null) {
            // Loading starts here, while Fresco's view waits until it is attached to a window and
            // releases the request on detach.
            controller.setHierarchy(hierarchy);
        } else {
            hierarchy.setImage(null);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri, null);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    public void setImageURI(Uri uri, Object callerContext) {
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(uri != null ? ImageRequestBuilder.newBuilderWithSource(uri).build() : null)
                .setOldController(controller)
                .build());
    }

    /** Loads an app resource, as a res: URI whose path is the resource id. */
    public void setActualImageResource(int resourceId) {
        setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build());
    }
}
