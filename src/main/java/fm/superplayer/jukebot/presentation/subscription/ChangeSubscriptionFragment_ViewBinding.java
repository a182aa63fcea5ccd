/*
 * Binds nine views of a ChangeSubscriptionFragment's layout to the fragment's fields, and clears
 * them again. The constructor looks up each view in the given root by resource id, casts it to the
 * field's type and writes it straight into the fragment. unbind later nulls the same nine fields
 * so the fragment stops holding the views. One binding object serves a single bind and unbind
 * cycle, because after unbind its target is gone.
 */
package fm.superplayer.jukebot.presentation.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.presentation.widgets.PeriodButton;

public final class ChangeSubscriptionFragment_ViewBinding implements Unbinder {
  private ChangeSubscriptionFragment target;

  public ChangeSubscriptionFragment_ViewBinding(ChangeSubscriptionFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is absent from source or the view has
    // another type, naming the field through the given description, instead of leaving the field
    // null.
    target.monthlyPeriodButton = Utils.findRequiredViewAsType(source, R.id.monthlyPeriodButton, "field 'monthlyPeriodButton'", PeriodButton.class);
    target.yearlyPeriodButton = Utils.findRequiredViewAsType(source, R.id.yearlyPeriodButton, "field 'yearlyPeriodButton'", PeriodButton.class);
    target.premiumTitleTextView = Utils.findRequiredViewAsType(source, R.id.premiumTitleTextView, "field 'premiumTitleTextView'", TextView.class);
    target.superPremiumTitleTextView = Utils.findRequiredViewAsType(source, R.id.superPremiumTitleTextView, "field 'superPremiumTitleTextView'", TextView.class);
    target.premiumPriceTextView = Utils.findRequiredViewAsType(source, R.id.premiumPriceTextView, "field 'premiumPriceTextView'", TextView.class);
    target.premiumPeriodTextView = Utils.findRequiredViewAsType(source, R.id.premiumPeriodTextView, "field 'premiumPeriodTextView'", TextView.class);
    target.superPremiumPriceTextView = Utils.findRequiredViewAsType(source, R.id.superPremiumPriceTextView, "field 'superPremiumPriceTextView'", TextView.class);
    target.superPremiumPeriodTextView = Utils.findRequiredViewAsType(source, R.id.superPremiumPeriodTextView, "field 'superPremiumPeriodTextView'", TextView.class);
    target.doSubscribeButton = Utils.findRequiredViewAsType(source, R.id.doSubscribeButton, "field 'doSubscribeButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind hits the
    // null check and throws IllegalStateException instead of clearing twice.
    ChangeSubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthlyPeriodButton = null;
    target.yearlyPeriodButton = null;
    target.premiumTitleTextView = null;
    target.superPremiumTitleTextView = null;
    target.premiumPriceTextView = null;
    target.premiumPeriodTextView = null;
    target.superPremiumPriceTextView = null;
    target.superPremiumPeriodTextView = null;
    target.doSubscribeButton = null;
  }
}
