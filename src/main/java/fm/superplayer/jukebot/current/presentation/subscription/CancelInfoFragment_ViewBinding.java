/*
 * Binds the plan price TextView of a CancelInfoFragment from a root view, and clears it in unbind.
 */
package fm.superplayer.jukebot.current.presentation.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import fm.superplayer.jukebot.R;
import butterknife.internal.Utils;

public final class CancelInfoFragment_ViewBinding implements Unbinder {
  private CancelInfoFragment target;

  public CancelInfoFragment_ViewBinding(CancelInfoFragment target, View source) {
    this.target = target;

    // Throws if R.id.plan_price_text is missing from source or is not a TextView. The quoted field
    // name only appears in that error message.
    target.planPriceText = Utils.findRequiredViewAsType(source, R.id.plan_price_text, "field 'planPriceText'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelInfoFragment target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planPriceText = null;
  }
}
