// Stand-in for Fresco's DraweeController: what a SimpleDraweeView loads; given the view's hierarchy it
// loads into it, and given null it lets go.
package com.facebook.drawee.interfaces;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public interface DraweeController {

    void setHierarchy(GenericDraweeHierarchy hierarchy);
}
