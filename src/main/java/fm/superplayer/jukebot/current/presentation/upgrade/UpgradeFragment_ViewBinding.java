/*
 * Binds the plan screen controls of an UpgradeFragment: monthly and yearly PeriodButtons, then a
 * price text, a period text and an upgrade Button for each of the premium and super premium tiers.
 * The constructor resolves each control by id under the given root view and stores it in the
 * fragment's field. unbind sets all eight back to null and refuses a second call.
 */
package fm.superplayer.jukebot.current.presentation.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.presentation.widgets.PeriodButton;

public class UpgradeFragment_ViewBinding implements Unbinder {
  private UpgradeFragment target;

  public UpgradeFragment_ViewBinding(UpgradeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, with the quoted field
    // name in the message. So once the constructor returns, none of the eight fields is null.
    target.monthlyPeriodButton = Utils.findRequiredViewAsType(source, R.id.monthly_period_button, "field 'monthlyPeriodButton'", PeriodButton.class);
    target.yearlyPeriodButton = Utils.findRequiredViewAsType(source, R.id.yearly_period_button, "field 'yearlyPeriodButton'", PeriodButton.class);
    target.premiumPriceTextView = Utils.findRequiredViewAsType(source, R.id.premium_price_text_view, "field 'premiumPriceTextView'", TextView.class);
    target.premiumPeriodTextView = Utils.findRequiredViewAsType(source, R.id.premium_period_text_view, "field 'premiumPeriodTextView'", TextView.class);
    target.premiumUpgradeButton = Utils.findRequiredViewAsType(source, R.id.premium_upgrade_button, "field 'premiumUpgradeButton'", Button.class);
    target.superPremiumPriceTextView = Utils.findRequiredViewAsType(source, R.id.super_premium_price_text_view, "field 'superPremiumPriceTextView'", TextView.class);
    target.superPremiumPeriodTextView = Utils.findRequiredViewAsType(source, R.id.super_premium_period_text_view, "field 'superPremiumPeriodTextView'", TextView.class);
    target.superPremiumUpgradeButton = Utils.findRequiredViewAsType(source, R.id.super_premium_upgrade_button, "field 'superPremiumUpgradeButton'", Button.class);
  }

  @Override
  public void unbind() {
    UpgradeFragment target = this.target;
    // Nulling target first makes a repeat unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthlyPeriodButton = null;
    target.yearlyPeriodButton = null;
    target.premiumPriceTextView = null;
    target.premiumPeriodTextView = null;
    target.premiumUpgradeButton = null;
    target.superPremiumPriceTextView = null;
    target.superPremiumPeriodTextView = null;
    target.superPremiumUpgradeButton = null;
  }
}
