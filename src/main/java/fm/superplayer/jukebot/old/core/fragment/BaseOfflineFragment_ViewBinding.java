/*
 * Binds the offline bar view of a BaseOfflineFragment when constructed and clears it again in
 * unbind, holding the fragment as target only between the two calls.
 */
package fm.superplayer.jukebot.old.core.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.old.jukebot.view.OfflineBar;

public class BaseOfflineFragment_ViewBinding implements Unbinder {
  private BaseOfflineFragment target;

  public BaseOfflineFragment_ViewBinding(BaseOfflineFragment target, View source) {
    this.target = target;

    // Throws if the source view has no offline_bar child of type OfflineBar; the quoted text names
    // the field in that error.
    target.offlineBar = Utils.findRequiredViewAsType(source, R.id.offline_bar, "field 'offlineBar'", OfflineBar.class);
  }

  @Override
  public void unbind() {
    BaseOfflineFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineBar = null;
  }
}
