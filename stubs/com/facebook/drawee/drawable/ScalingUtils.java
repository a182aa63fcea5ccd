// Stand-in for Fresco's ScalingUtils: the scale type the callers name.
package com.facebook.drawee.drawable;

public class ScalingUtils {

    public enum ScaleType {
        CENTER_CROP
    }
}
