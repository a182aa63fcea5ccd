// Stand-in for Fresco's DraweeTransition: a shared-element transition that moves and resizes the image
// view. The hierarchy centre-crops the image into the view's bounds on every frame, so the from and to
// scale types (both CENTER_CROP, the only one) need no further animation.
package com.facebook.drawee.view;

import android.transition.ChangeBounds;
import android.transition.TransitionSet;

import com.facebook.drawee.drawable.ScalingUtils;

public class DraweeTransition {

    public static TransitionSet createTransitionSet(ScalingUtils.ScaleType fromScale, ScalingUtils.ScaleType toScale) {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        return transitionSet;
    }
}
