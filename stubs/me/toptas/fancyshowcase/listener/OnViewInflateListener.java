// Stands in for FancyShowCaseView (me.toptas.fancyshowcase.listener.OnViewInflateListener): told
// the custom view once it is inflated.
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
