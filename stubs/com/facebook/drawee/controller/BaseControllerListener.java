// Stand-in for Fresco's BaseControllerListener: told when a controller's final image is set or its load
// fails; both do nothing unless overridden.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {

    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }

    public void onFailure(String id, Throwable throwable) {
    }
}
