// Stand-in for Fresco's GenericDraweeHierarchyBuilder: placeholder, failure image and rounding of a
// SimpleDraweeView.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchyBuilder {

    private final Resources resources;
    Drawable placeholderImage;
    /**
     * Stays null until set, whereas Fresco's builder starts the placeholder scale type at
     * CENTER_INSIDE.
     */
    ScalingUtils.ScaleType placeholderImageScaleType;
    Drawable failureImage;
    RoundingParams roundingParams;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    public static GenericDraweeHierarchyBuilder newInstance(Resources resources) {
        return new GenericDraweeHierarchyBuilder(resources);
    }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholderDrawable) {
        this.placeholderImage = placeholderDrawable;
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(int resourceId) {
        return setPlaceholderImage(resources.getDrawable(resourceId, null));
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImageScaleType(ScalingUtils.ScaleType scaleType) {
        this.placeholderImageScaleType = scaleType;
        return this;
    }

    public GenericDraweeHierarchyBuilder setFailureImage(int resourceId) {
        this.failureImage = resources.getDrawable(resourceId, null);
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(this);
    }
}
